/*
 * Builds an idea creation from a name and stores it, refusing entities whose type is not an idea.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.entities.CreationEntity;

public interface IdeeService {

    CreationEntity create(String nom);
    CreationEntity save(CreationEntity idee) throws IllegalCreationTypeException;
}
