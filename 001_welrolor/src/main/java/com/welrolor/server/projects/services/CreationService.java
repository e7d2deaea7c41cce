/*
 * Declares the creation operations: building an idea or project from a type name, attaching a
 * titled rubrique, looking up or building status and type entities, and listing every stored
 * creation. Unknown or unsupported type names are reported through the declared checked
 * exceptions.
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

public interface CreationService {


    public CreationEntity create(@NotNull String creationType, @NotNull String name, @Null CreationEntity parent) throws CreationTypeNotFoundException, IllegalCreationTypeException, NotImplementedFeatureException;

    void addRubrique(CreationEntity creationEntity, String titreRubrique);

    public StatusCreationEntitty findOrCreateStatusCreation(@NotNull String etat);

    public CreationTypeEntitty findOrCreateCreationType(@NotNull String creationType);

    public List<CreationEntity> listAll();

}
