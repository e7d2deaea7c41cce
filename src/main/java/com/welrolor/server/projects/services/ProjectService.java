/*
 * Builds projects that carry only a name, a description and the CREE status; save merges them and
 * returns the managed instance.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.entities.CreationEntity;

public interface ProjectService {
    CreationEntity create(String name, String description);

    CreationEntity save(CreationEntity project) throws IllegalCreationTypeException;
}
