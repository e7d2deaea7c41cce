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

/**
 * Creates and persists creations whose type is IDEE.
 */
@Service("ideeService")
public class IdeeServiceImpl implements IdeeService {

    private final CreationTypeRepository creationTypeRepository;
    private final StatusCreationRepository statusCreationRepository;
    private final CreationRepository creationRepository;
    private final EntityManager entityManager;

    @Override
    public CreationEntity create(String nom, String description) {
        CreationEntity idee = CreationEntity.create(nom, description);
        // Both lookups may return null when the reference data is absent.
        idee.setType(this.creationTypeRepository.findByName("IDEE"));
        idee.setStatusCreationEntitty(this.statusCreationRepository.findByEtat("CREE"));
        return idee;
    }


    @Override
    @Transactional
    public CreationEntity save(CreationEntity idee) throws IllegalCreationTypeException {
        // Guards against saving a non-idea through this service.
        if (!idee.getType().getName().equalsIgnoreCase("IDEE"))
            throw new IllegalCreationTypeException();
        // entity information tells whether the idea is new
        JpaEntityInformation<CreationEntity, ?> entityInformation = JpaEntityInformationSupport.getEntityInformation(CreationEntity.class, entityManager);

        // status, type and idea are all new
        if (idee.getType().getId() == null && idee.getStatusCreationEntitty().getId() == null && entityInformation.isNew(idee)) {
            // The idea is added to both sides' collections so that persisting the status and merging
            // the type cascade to it; the idea's own columns hold the links.
            idee.getStatusCreationEntitty().getCreationEntities().add(idee);
            idee.getType().getCreationEntities().add(idee);
            entityManager.persist(idee.getStatusCreationEntitty());
            entityManager.merge(idee.getType());
            return idee;
        }
        else { // persist the type if new, and the status if new
            if (idee.getType().getId() == null) {
                entityManager.persist(idee.getType());
            }
            if (idee.getStatusCreationEntitty().getId() == null) {
                entityManager.persist(idee.getStatusCreationEntitty());
            }
        }
        // link the idea to its status and type, then merge the type; the idea is made managed
        // first, so that the merge and the status's collection store the same single row
        idee = entityManager.merge(idee);
        idee.getStatusCreationEntitty().getCreationEntities().add(idee);
        idee.getType().getCreationEntities().add(idee);
        entityManager.merge(idee.getType());
        return idee;
    }

    public IdeeServiceImpl(final CreationTypeRepository creationTypeRepository, final StatusCreationRepository statusCreationRepository, final CreationRepository creationRepository, final EntityManager entityManager) {
        this.creationTypeRepository = creationTypeRepository;
        this.statusCreationRepository = statusCreationRepository;
        this.creationRepository = creationRepository;
        this.entityManager = entityManager;
    }
}
