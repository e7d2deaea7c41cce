/*
 * Routes a request to make a creation by its type name. The type is looked up or built, then
 * IdeeService or ProjectService builds the entity, this class sets its parent and type (and, for
 * ideas, its status), and the same service saves it. The status and type lookups fall back to
 * building an unsaved entity when no row matches, and the save paths persist such entities.
 * addRubrique stores a new rubrique through RubriqueService before saving the creation with it.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.Exceptions.CreationTypeNotFoundException;
import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.Exceptions.NotImplementedFeatureException;
import com.welrolor.server.projects.repository.CreationRepository;
import com.welrolor.server.projects.repository.CreationTypeRepository;
import com.welrolor.server.projects.repository.StatusCreationRepository;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.CreationTypeEntitty;
import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;
import com.welrolor.server.projects.services.CreationService;
import com.welrolor.server.projects.services.IdeeService;
import com.welrolor.server.projects.services.ProjectService;
import com.welrolor.server.projects.services.RubriqueService;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Service;

@Service("creationService")
@DependsOn({"projectService", "ideeService"})
public class CreationServiceImpl implements CreationService {



    private final ProjectService projectService;
    private final IdeeService ideeService;
    private final StatusCreationRepository statusCreationRepository;
    private final CreationTypeRepository creationTypeRepository;
    private final CreationRepository creationRepository;
    private final EntityManager entityManager;
    private final RubriqueService rubriqueService;

    @Override
    public CreationEntity create(String creationType, String name, CreationEntity parent) throws CreationTypeNotFoundException, IllegalCreationTypeException, NotImplementedFeatureException {
        // Matching below uses the returned entity's name, compared ignoring case; for example, if
        // findByName("idee") finds no row, a new type named "idee" is built and still takes the
        // idea path, where IdeeServiceImpl.save persists it when its id is null.
        CreationTypeEntitty creationTypeEntity = findOrCreateCreationType(creationType);
        if (creationTypeEntity.getName().equalsIgnoreCase("IDEE")) {
            CreationEntity idee = ideeService.create(name);
            // The type and status set by ideeService.create come from plain lookups that may give
            // null; they are replaced here with find-or-create results, since IdeeServiceImpl.save
            // reads both.
            idee.setParent(parent);
            idee.setType(creationTypeEntity);
            idee.setStatusCreationEntitty(findOrCreateStatusCreation("EN COURS D'ELABORATION"));
            return ideeService.save(idee);
        } else if (creationTypeEntity.getName().equalsIgnoreCase("PROJET")) {
            // ProjectServiceImpl.create already gives the project the "CREE" status and its two
            // rubriques, so only parent and type are set here; the type must be set because
            // ProjectServiceImpl.save reads its name.
            CreationEntity project = projectService.create(name);
            project.setParent(parent);
            project.setType(creationTypeEntity);
            return projectService.save(project);
        } else if (creationTypeEntity.getName().equalsIgnoreCase("PROGRAMME")){
            throw  new NotImplementedFeatureException();
        }
        // Reached for any other type name, after a type entity has been built for it but not
        // saved.
        throw new CreationTypeNotFoundException();
    }

    @Override
    public StatusCreationEntitty findOrCreateStatusCreation(String etat) {
        // With no row for etat the status is built but not saved; IdeeServiceImpl.save persists
        // such a status when its id is null.
        StatusCreationEntitty statusCreationEntitty = statusCreationRepository.findByEtat(etat);
        if (statusCreationEntitty == null) {
            statusCreationEntitty = StatusCreationEntitty.create(etat);
        }
        return statusCreationEntitty;
    }

    @Override
    public CreationTypeEntitty findOrCreateCreationType(String creationType) {
        // A stored type is not returned as it is: a new instance is built from its id, name and
        // creation list; an unknown name gives a new, unsaved type.
        CreationTypeEntitty creationTypeEntitty = creationTypeRepository.findByName(creationType);
        if (creationTypeEntitty == null) {
            creationTypeEntitty = CreationTypeEntitty.create(creationType);
        } else {
            creationTypeEntitty = CreationTypeEntitty.create(creationTypeEntitty.getId(),
                                                             creationTypeEntitty.getName(),
                                                             creationTypeEntitty.getCreationEntities());
        }
        return creationTypeEntitty;
    }

    @Override
    public List<CreationEntity> listAll() {
        return creationRepository.findAll();
    }

    @Override
    public void addRubrique(CreationEntity creationEntity, String titreRubrique) {
        // The rubrique is saved first so the creation refers to a stored row when it is saved; its
        // title is the stored one when that text exists.
        creationEntity.getRubriqueEntitties().add(rubriqueService.save(rubriqueService.create(titreRubrique)));
        // Persists the creation with its extended rubrique list.
        creationRepository.save(creationEntity);
    }

    public CreationServiceImpl(ProjectService projectService, IdeeService ideeService, StatusCreationRepository statusCreationRepository, CreationTypeRepository creationTypeRepository, CreationRepository creationRepository, EntityManager entityManager, RubriqueService rubriqueService) {

        this.projectService = projectService;
        this.ideeService = ideeService;
        this.statusCreationRepository = statusCreationRepository;
        this.creationTypeRepository = creationTypeRepository;
        this.creationRepository = creationRepository;
        this.entityManager = entityManager;
        this.rubriqueService = rubriqueService;
    }
}
