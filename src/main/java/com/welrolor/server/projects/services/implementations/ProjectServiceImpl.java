/*
 * Builds projects and stores them by merging through the entity manager. create gives a project
 * only its name, description and CREE status, which is looked up or built, and the caller sets the
 * type and parent before calling save. save merges the project, adds it to its type's and its
 * status's creation lists, and then merges the status.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.CreationRepository;
import com.welrolor.server.projects.repository.StatusCreationRepository;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;
import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;
import com.welrolor.server.projects.services.ProjectService;
import com.welrolor.server.projects.services.RubriqueService;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformationSupport;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("projectService")
public class ProjectServiceImpl implements ProjectService {

    private final CreationRepository creationRepository;
    private final RubriqueService rubriqueService;
    private final StatusCreationRepository statusCreationRepository;
    private final EntityManager entityManager;

    @Override
    public CreationEntity create(String name, String description) {
        // create the project
        CreationEntity project = CreationEntity.create(name, description);
        // The type is left unset here; save reads it, so callers such as CreationServiceImpl must
        // set it first.
        project.setStatusCreationEntitty(getInitialStatus());
        return project;

    }

    @Override
    @Transactional
    public CreationEntity save(CreationEntity project) throws IllegalCreationTypeException {
        JpaEntityInformationSupport.getEntityInformation(CreationEntity.class, entityManager);
        // the project is made managed first, so that one row is stored and the answer carries its id
        project = entityManager.merge(project);

        try {
            // The type's list is updated before the status's, so a null type fails before the
            // status list changes.
            project.getType().getCreationEntities().add(project);
            project.getStatusCreationEntitty().getCreationEntities().add(project);
        } catch (Throwable e) {
            // Any failure while adding to the two lists, for instance a null type, status or list,
            // ends up here. The same merge as below is done and the managed project is returned,
            // so the caller sees no exception.
            if (project.getStatusCreationEntitty() != null) {
                entityManager.merge(project.getStatusCreationEntitty());
            }
            else {
                entityManager.merge(project);
            }
            return project;
        }

        // Merging the status cascades to the project, whose own column holds the link. Without a
        // status, the project itself is merged.
        if (project.getStatusCreationEntitty() != null) {
            entityManager.merge(project.getStatusCreationEntitty());
        }
        else {
            entityManager.merge(project);
        }
        // The returned object is the managed copy from the first merge, not the argument, so
        // callers must use it.
        return project;
    }

    private RubriqueEntitty findOrCreateRubriqueWithTitreRubrique(String rubriqueTitre, Long parentId, String description){
        return rubriqueService.create(rubriqueTitre, parentId, description);
    }

    /**
     * Works like findOrCreateStatusCreation for CREE: it returns the stored row, or a new status
     * without an id that is stored only when save merges it.
     */
    private StatusCreationEntitty getInitialStatus() {
        StatusCreationEntitty statusCreationEntitty = statusCreationRepository.findByEtat("CREE");
        if (statusCreationEntitty == null) {
            statusCreationEntitty = StatusCreationEntitty.create("CREE");
        }
        return statusCreationEntitty;
    }

    public ProjectServiceImpl(final CreationRepository creationRepository, final RubriqueService rubriqueService, final StatusCreationRepository statusCreationRepository, final EntityManager entityManager) {
        this.creationRepository = creationRepository;
        this.rubriqueService = rubriqueService;
        this.statusCreationRepository = statusCreationRepository;
        this.entityManager = entityManager;
    }
}
