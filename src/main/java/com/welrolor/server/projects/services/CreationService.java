/*
 * Declares creation handling: creating ideas and projects by type name, partial edits,
 * find-or-create lookups for statuses and types by name, lookup by id, and listings of all
 * creations, of ideas or of projects.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.Exceptions.CreationTypeNotFoundException;
import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.Exceptions.NotImplementedFeatureException;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.CreationTypeEntitty;
import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CreationService {

    /**
     * In the implementation, creationType picks the path by name, ignoring case: IDEE and PROJET
     * create a creation, PROGRAMME throws NotImplementedFeatureException, and any other name
     * throws CreationTypeNotFoundException.
     */
    CreationEntity create(@NotNull String creationType, @NotNull String name, @Null CreationEntity parent, String description) throws CreationTypeNotFoundException, IllegalCreationTypeException, NotImplementedFeatureException;

    CreationEntity editCreation(@NotNull CreationEntity creationEntity) throws IllegalCreationTypeException;

    Page<CreationEntity> listAll(Pageable pageable);

    /**
     * Both find-or-create methods may return an object that has no stored row yet.
     */
    StatusCreationEntitty findOrCreateStatusCreation(@NotNull String etat);

    CreationTypeEntitty findOrCreateCreationType(@NotNull String creationType);

    CreationEntity findById(Long idCreation);

    List<CreationEntity> listAll();

    Page<CreationEntity> getAllIDEE();

    Page<CreationEntity> listAllProject();
}
