/*
 * Builds project creations and saves them. create gives a new project the "CREE" status, found or
 * built, and two rubriques titled with the seeded "STATUTS PROJET" and "PLAN DE FINANCEMENT
 * PROJET"; it leaves the type for the caller to set. save checks that the type is a project and
 * merges the project. It then adds the managed copy to the creation lists of its status and type,
 * and merges the status.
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
    public CreationEntity create(String name) {
        CreationEntity project = CreationEntity.create(name);
        project.setStatusCreationEntitty(getInitialStatus());
        // Each call builds a fresh rubrique; the rubriques are not saved here.
        project.getRubriqueEntitties().add(findOrCreateRubriqueWithTitreRubrique("STATUTS PROJET"));
        project.getRubriqueEntitties().add(findOrCreateRubriqueWithTitreRubrique("PLAN DE FINANCEMENT PROJET"));
        return project;
    }

    @Override
    @Transactional
    public CreationEntity save(CreationEntity project) throws IllegalCreationTypeException {
        // The type must be set before save; CreationServiceImpl.create sets it, since create here
        // does not.
        if (!project.getType().getName().equalsIgnoreCase("PROJET")) {
            throw new IllegalCreationTypeException();
        }
        JpaEntityInformationSupport.getEntityInformation(CreationEntity.class, entityManager);
            // the project is made managed first, so that the caller gets it with its generated id
            project = entityManager.merge(project);
            // The managed copy, not the caller's instance, is added to both lists and returned.
            project.getStatusCreationEntitty().getCreationEntities().add(project);

            project.getType().getCreationEntities().add(project);
            // The status is merged with its updated list in the same transaction.
            entityManager.merge(project.getStatusCreationEntitty());

        return project;
    }

    /**
     * Every call builds a new rubrique; RubriqueServiceImpl only looks up its title, or stores the
     * title when it is missing.
     */
    private RubriqueEntitty findOrCreateRubriqueWithTitreRubrique(String rubriqueTitre) {
        return rubriqueService.create(rubriqueTitre);
    }

    private StatusCreationEntitty getInitialStatus() {
        StatusCreationEntitty statusCreationEntitty = statusCreationRepository.findByEtat("CREE");
        // Falls back to a new, unsaved "CREE" status when the seeded row is missing.
        if (statusCreationEntitty == null) {
            statusCreationEntitty = StatusCreationEntitty.create("CREE");
        }
        return statusCreationEntitty;
    }

    public ProjectServiceImpl(CreationRepository creationRepository, RubriqueService rubriqueService, StatusCreationRepository statusCreationRepository, EntityManager entityManager) {
        this.creationRepository = creationRepository;
        this.rubriqueService = rubriqueService;
        this.statusCreationRepository = statusCreationRepository;
        this.entityManager = entityManager;
    }
}
