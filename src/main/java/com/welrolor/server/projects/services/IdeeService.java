/*
 * Builds ideas with the stored IDEE type and CREE status; save rejects any creation whose type
 * name is not IDEE with IllegalCreationTypeException.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.entities.CreationEntity;

public interface IdeeService {
    CreationEntity create(String nom, String description);

    CreationEntity save(CreationEntity idee) throws IllegalCreationTypeException;
}
