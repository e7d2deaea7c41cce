/*
 * Routes creation requests by type name to the idea or project service, then fills in what those
 * services leave out: the parent reloaded by id, the type, and, for ideas, the CREE status. Type
 * and status lookups go through the find-or-create helpers, which fall back to a new object when
 * no row matches. editCreation merges a partial incoming creation into the stored one and advances
 * its status one step, and the listing methods read through the creation repository.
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
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;
import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;
import com.welrolor.server.projects.services.CreationService;
import com.welrolor.server.projects.services.IdeeService;
import com.welrolor.server.projects.services.ProjectService;

import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;

import org.springframework.context.annotation.DependsOn;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("creationService")
@DependsOn({"projectService","ideeService"})
public class CreationServiceImpl implements CreationService {

    private final ProjectService projectService;
    private final IdeeService ideeService;
    private final StatusCreationRepository statusCreationRepository;
    private final CreationTypeRepository creationTypeRepository;
    private final CreationRepository creationRepository;
    private final EntityManager entityManager;

    @Override
    public CreationEntity create(String creationType, String name, CreationEntity parent, String description) throws CreationTypeNotFoundException, IllegalCreationTypeException, NotImplementedFeatureException {

        // Name matching below ignores case, so "idee" and "IDEE" take the same branch; a name with
        // no stored row still gets a type object from the helper and reaches the final else.
        CreationTypeEntitty creationTypeEntitty = findOrCreateCreationType(creationType);
        if (creationTypeEntitty.getName().equalsIgnoreCase("IDEE")) {
            CreationEntity idee = ideeService.create(name, description);
            if(parent!=null)
                idee.setParent(findById(parent.getId()));
            idee.setType(creationTypeEntitty);
            // This replaces the status set by ideeService.create with the CREE status from
            // findOrCreateStatusCreation; save then persists whichever of type and status still
            // has no id.
            idee.setStatusCreationEntitty(findOrCreateStatusCreation("CREE"));
            return ideeService.save(idee);
        } else if (creationTypeEntitty.getName().equalsIgnoreCase("PROJET")) {
            CreationEntity project = projectService.create(name, description);
            if(parent!=null)
                project.setParent(findById(parent.getId()));
            project.setType(creationTypeEntitty);
            // Projects keep the CREE status that projectService.create already set, so no status
            // is assigned here.
            return projectService.save(project);
        } else if (creationTypeEntitty.getName().equalsIgnoreCase("PROGRAMME")) {
            throw new NotImplementedFeatureException();
        } else {
            throw new CreationTypeNotFoundException();
        }
    }

    @Override
    public StatusCreationEntitty findOrCreateStatusCreation(String etat){
        // A miss returns a new status from StatusCreationEntitty.create, which this method hands
        // to no repository, so the caller may get an object without an id.
        StatusCreationEntitty statusCreationEntitty = statusCreationRepository.findByEtat(etat);
        if(statusCreationEntitty == null){
            statusCreationEntitty = StatusCreationEntitty.create(etat);
        }
        return statusCreationEntitty;
    }

    @Override
    public CreationTypeEntitty findOrCreateCreationType(String creationType){
        // On a miss, this returns a new type that is not saved here. On a hit, it passes the row's
        // id, name and creation list back through CreationTypeEntitty.create and returns that
        // result instead of the repository's object.
        CreationTypeEntitty creationTypeEntitty = creationTypeRepository.findByName(creationType);
        if(creationTypeEntitty == null){
            creationTypeEntitty = CreationTypeEntitty.create(creationType);
        }else{
            creationTypeEntitty = CreationTypeEntitty.create(creationTypeEntitty.getId(),creationTypeEntitty.getName(),creationTypeEntitty.getCreationEntities());
        }
        return creationTypeEntitty;
    }

    @Override
    public List<CreationEntity> listAll() {
        return creationRepository.findAll();
    }

    @Override
    public Page<CreationEntity> listAll(Pageable pageable) {
        return creationRepository.findAll(pageable);
    }

    @Override
    public CreationEntity findById(Long idCreation){
        // Prints the id to standard output on every call; an unknown id returns null rather than
        // throwing.
        System.out.println("idCreation: "+idCreation);
        return creationRepository.findById(idCreation).orElse(null);
    }

    @Override
    public CreationEntity editCreation(CreationEntity creationEntity){
        // The incoming entity only carries changes, and its id must match a stored creation, since
        // stored is dereferenced below without a null check.
        CreationEntity stored = findById(creationEntity.getId());

        // Only rubriques already on the stored creation are updated, matched by id, and only their
        // non-null description. For example, incoming ids 4 and 9 against stored ids 4 and 5
        // update rubrique 4 only.
        if(creationEntity.getRubriqueEntitties()!=null)
            for(RubriqueEntitty rubriqueEntitty: creationEntity.getRubriqueEntitties()){
                for(int i=0; i<stored.getRubriqueEntitties().size();i++)
                    if(Objects.equals(rubriqueEntitty.getId(), stored.getRubriqueEntitties().get(i).getId()))
                        if(rubriqueEntitty.getDescription()!=null)
                            stored.getRubriqueEntitties().get(i).setDescription(rubriqueEntitty.getDescription());
            }

        if (creationEntity.getStatusCreationEntitty() != null && creationEntity.getStatusCreationEntitty().getEtat().equals("CLOTURE")) {
            if (creationEntity.getStatusCreationEntitty().getEtat().equals("CREE"))
                creationEntity.getStatusCreationEntitty().nextStatus();
            if (creationEntity.getStatusCreationEntitty().getEtat().equals("EN COURS D'ELABORATION"))
                creationEntity.getStatusCreationEntitty().nextStatus();
        }
        // Null fields mean no change: the description and name overwrite the stored values only
        // when they are set.
        if(creationEntity.getDescription()!=null)
            stored.setDescription(creationEntity.getDescription());
        if(creationEntity.getName()!=null)
            stored.setName(creationEntity.getName());
        // Every successful edit moves the creation to the stored status one step further; the
        // shared status rows themselves are never changed.
        StatusCreationEntitty next = StatusCreationEntitty.create(stored.getStatusCreationEntitty().getEtat());
        // The step taken is whatever nextStatus gives for the stored etat; only the resulting etat
        // string is used from here on.
        next.nextStatus();
        // Returns the stored row with the new etat when one exists, otherwise a new object from
        // the helper.
        stored.setStatusCreationEntitty(findOrCreateStatusCreation(next.getEtat()));
        // Returns the repository's save result, which may be a different instance from stored.
        return creationRepository.save(stored);
    }

    @Override
    @Transactional
    public Page<CreationEntity> getAllIDEE() {
        // The IDEE type comes from findOrCreateCreationType and carries the stored id when the row
        // exists; Pageable.unpaged puts every matching creation into one page.
        return this.creationRepository.findAllByType(findOrCreateCreationType("IDEE"), Pageable.unpaged());
    }

    @Override
    public Page<CreationEntity> listAllProject(){
        // Runs the same query as getAllIDEE for PROJET, but declares no transaction here.
        return this.creationRepository.findAllByType(findOrCreateCreationType("PROJET"), Pageable.unpaged());
    }


    public CreationServiceImpl(final ProjectService projectService, final IdeeService ideeService, final StatusCreationRepository statusCreationRepository, final CreationTypeRepository creationTypeRepository, final CreationRepository creationRepository,final EntityManager entityManager) {
        this.projectService = projectService;
        this.ideeService = ideeService;
        this.statusCreationRepository = statusCreationRepository;
        this.creationTypeRepository = creationTypeRepository;
        this.creationRepository = creationRepository;
        this.entityManager = entityManager;
    }
}
