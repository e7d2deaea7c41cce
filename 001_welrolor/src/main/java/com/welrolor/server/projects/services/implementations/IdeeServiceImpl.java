/*
 * Builds idea creations and saves them, together with their type and status, through the
 * EntityManager. create gives a new idea the stored "IDEE" type and "EN COURS D'ELABORATION"
 * status. save checks the type, then picks one of two orders of persist and merge, depending on
 * which of idea, type and status are new. In both orders it adds the idea to the creation lists of
 * its type and status.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.repository.CreationRepository;
import com.welrolor.server.projects.repository.CreationTypeRepository;
import com.welrolor.server.projects.repository.StatusCreationRepository;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.services.IdeeService;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.JpaEntityInformationSupport;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ideeService")
public class IdeeServiceImpl implements IdeeService {

    private final CreationTypeRepository creationTypeRepository;
    private final StatusCreationRepository statusCreationRepository;
    private final CreationRepository creationRepository;
    private final EntityManager entityManager;



    @Override
    public CreationEntity create(String nom) {
        CreationEntity idee = CreationEntity.create(nom);
        // Either lookup may give null if the row is missing; CreationServiceImpl.create overwrites
        // both before saving.
        idee.setType(creationTypeRepository.findByName("IDEE"));
        idee.setStatusCreationEntitty(statusCreationRepository.findByEtat("EN COURS D'ELABORATION"));
        return idee;
    }

    @Override
    @Transactional
    public CreationEntity save(CreationEntity idee) throws IllegalCreationTypeException {
        // The check comes before any write, so a wrong type leaves nothing in the transaction to
        // undo.
        if (!idee.getType().getName().equalsIgnoreCase("IDEE")) {
            throw new IllegalCreationTypeException();
        }
        // Used only for isNew, which judges from the entity's id or version whether the idea has
        // been stored.
        JpaEntityInformation<CreationEntity, ?> entityInformation = JpaEntityInformationSupport.getEntityInformation(CreationEntity.class, entityManager);

        // Type, status and idea all new: persist the status and merge the type to cascade
        if ((idee.getType().getId() == null) && (idee.getStatusCreationEntitty().getId() == null) && (entityInformation.isNew(idee))) {
            // The idea is added to both creation lists before the writes so that they go out with
            // it.
            idee.getStatusCreationEntitty().getCreationEntities().add(idee);
            idee.getType().getCreationEntities().add(idee);
            entityManager.persist(idee.getStatusCreationEntitty());
            entityManager.merge(idee.getType());
            // This branch returns the caller's own instance, not a merged copy.
            return idee;
        } else {
            // The type and the status are each persisted when new.
            if (idee.getType().getId() == null) {
                // Example: a new idea with a stored type and a new status fails the first test, so
                // only the status is persisted here before the merge.
                entityManager.persist(idee.getType());
            }
            if (idee.getStatusCreationEntitty().getId() == null) {
                entityManager.persist(idee.getStatusCreationEntitty());
            }
            // the idea is made managed first, so that the caller gets it with its generated id
            idee = entityManager.merge(idee);
            // The lists are filled with the managed copy returned by merge, not with the caller's
            // instance.
            idee.getStatusCreationEntitty().getCreationEntities().add(idee);
            idee.getType().getCreationEntities().add(idee);
            // Merges the type with its updated creation list in the same transaction.
            entityManager.merge(idee.getType());
        }
        return idee;
    }

    public IdeeServiceImpl(CreationTypeRepository creationTypeRepository, StatusCreationRepository statusCreationRepository, CreationRepository creationRepository, EntityManager entityManager) {
        this.creationTypeRepository = creationTypeRepository;
        this.statusCreationRepository = statusCreationRepository;
        this.creationRepository = creationRepository;
        this.entityManager = entityManager;
    }
}
