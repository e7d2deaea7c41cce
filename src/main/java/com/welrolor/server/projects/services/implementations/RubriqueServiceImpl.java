/*
 * Builds, stores, lists and deletes rubriques, which belong to a creation and may sit under a
 * parent rubrique. create resolves the title, saving it if it is new, and the parent, but returns
 * an unsaved rubrique. save links the rubrique into its creation's list and merges it. The reads
 * use getOne references, so a creation or parent is not loaded just to filter by it.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.repository.CreationRepository;
import com.welrolor.server.projects.repository.RubriqueRepository;
import com.welrolor.server.projects.repository.TitreRubriqueRepository;
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;
import com.welrolor.server.projects.repository.entities.TitreRubriqueEntitty;
import com.welrolor.server.projects.services.RubriqueService;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rubriqueService")
public class RubriqueServiceImpl implements RubriqueService {

    private final RubriqueRepository rubriqueRepository;
    private final TitreRubriqueRepository titreRubriqueRepository;
    private final CreationRepository creationRepository;
    private final EntityManager entityManager;

    @Override
    public RubriqueEntitty create(String titre, Long parent, String description) {
        // A new title row is saved here as a side effect, even if the rubrique itself is never
        // saved.
        TitreRubriqueEntitty titreRubriqueEntitty = findOrCreateTitreRubrique(titre);

        // parent must not be null, because CrudRepository.findById rejects null; an id with no row
        // gives a rubrique with no parent.
        return RubriqueEntitty.create(titreRubriqueEntitty, rubriqueRepository.findById(parent).orElse(null), description);
    }

    @Transactional
    @Override
    public RubriqueEntitty save(RubriqueEntitty rubrique) {
        // The rubrique's creation must be set. Adding the rubrique to that creation's list keeps
        // the in-memory creation consistent, and merge returns a managed copy that callers should
        // use.
        rubrique.getCreationEntity().getRubriqueEntitties().add(rubrique);
        return entityManager.merge(rubrique);
    }

    private TitreRubriqueEntitty findOrCreateTitreRubrique(String title) {
        TitreRubriqueEntitty titreRubriqueEntitty = this.titreRubriqueRepository.findByTitle(title);
        if (titreRubriqueEntitty == null) {
            titreRubriqueEntitty = TitreRubriqueEntitty.create(title);
            titreRubriqueEntitty = this.titreRubriqueRepository.save(titreRubriqueEntitty);
        }
        return titreRubriqueEntitty;
    }

    @Override
    public List<RubriqueEntitty> getAll() {
        return rubriqueRepository.findAll();
    }

    /**
     * getOne passes a reference to the creation without loading it, so only its id serves the
     * query.
     */
    @Transactional
    @Override
    public Page<RubriqueEntitty> getAllRootOfCreation(Long idCreation, Pageable  pageable) {
        // A null parent selects root rubriques, in the page asked for.
        return rubriqueRepository.findAllByParentAndCreationEntity(null, this.creationRepository.getOne(idCreation), pageable);
    }

    @Transactional
    @Override
    public Page<RubriqueEntitty> getAllChridrenOfRubrique(Long id) {
        // All direct children come back in one unpaged page; deeper descendants are not included.
        return rubriqueRepository.findAllByParent(rubriqueRepository.getOne(id), Pageable.unpaged());
    }

    @Transactional
    @Override
    public void delete(Long id) {
        // The rubrique is deleted through a getOne reference rather than being loaded first.
        rubriqueRepository.delete(this.rubriqueRepository.getOne(id));
    }

    public RubriqueServiceImpl(final RubriqueRepository rubriqueRepository, final TitreRubriqueRepository titreRubriqueRepository, final CreationRepository creationRepository, final EntityManager entityManager) {
        this.rubriqueRepository = rubriqueRepository;
        this.titreRubriqueRepository = titreRubriqueRepository;
        this.creationRepository = creationRepository;
        this.entityManager = entityManager;
    }

}
