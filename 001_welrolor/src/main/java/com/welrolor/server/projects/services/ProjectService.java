/*
 * Builds a project creation from a name and stores it, rejecting entities whose type is not a
 * project.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.entities.CreationEntity;

public interface ProjectService {

    CreationEntity create(String name);
    CreationEntity save(CreationEntity project) throws IllegalCreationTypeException;
}
