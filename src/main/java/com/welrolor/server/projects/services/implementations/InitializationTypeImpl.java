/*
 * Seeds reference data at startup: three creation types, nine creation statuses and two rubrique
 * titles, each built by its entity's create factory and stored with saveAll. In effect the guard
 * is the count of stored creation types, so seeding runs only when that table is empty and is
 * skipped otherwise, even if statuses or titles are missing.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.repository.CreationTypeRepository;
import com.welrolor.server.projects.repository.StatusCreationRepository;
import com.welrolor.server.projects.repository.TitreRubriqueRepository;
import com.welrolor.server.projects.repository.entities.CreationTypeEntitty;
import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;
import com.welrolor.server.projects.repository.entities.TitreRubriqueEntitty;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

@Service("initialization")
public class InitializationTypeImpl {

    private final CreationTypeRepository creationTypeRepository;
    private final StatusCreationRepository statusCreationRepository;
    private final TitreRubriqueRepository titreRubriqueRepository;
    /**
     * Static, so the guard covers the whole class rather than one instance. It is never set to
     * true; rows already stored are what stops a second seeding.
     */
    private static boolean isInitialized = false;

    @PostConstruct
    public void init() {
        // Only the type table is counted: if types are stored but statuses are not, nothing is
        // seeded, and status lookups elsewhere fall back to unsaved objects.
        if (isInitialized || creationTypeRepository.count() > 0) {
            return;
        }
        List<CreationTypeEntitty> creationTypeEntitties = new ArrayList<>();
        List<StatusCreationEntitty> statusCreationEntitties = new ArrayList<>();
        List<TitreRubriqueEntitty> titreRubriqueEntitties = new ArrayList<>();

        // project type
        creationTypeEntitties.add(CreationTypeEntitty.create("PROJET"));
        // idea type
        creationTypeEntitties.add(CreationTypeEntitty.create("IDEE"));
        // programme type
        creationTypeEntitties.add(CreationTypeEntitty.create("PROGRAMME"));

        // create status
        statusCreationEntitties.add(StatusCreationEntitty.create("CREE"));
        // These etat strings must match the literals the services look up, such as CREE and
        // CLOTURE, because findByEtat and the equals checks compare them exactly.
        statusCreationEntitties.add(StatusCreationEntitty.create("EN COURS D'ELABORATION"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PRESENTATION"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PARRAINNAGE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PUBLIE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("FINANCE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("CLOTURE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("ARCHIVE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("REJETE"));

        // rubrique titles
        titreRubriqueEntitties.add(TitreRubriqueEntitty.create("STATUTS PROJET"));
        titreRubriqueEntitties.add(TitreRubriqueEntitty.create("PLAN DE FINANCEMENT PROJET"));

        // saveAll inserts new rows on a run that passes the guard, when no type is stored yet.
        creationTypeRepository.saveAll(creationTypeEntitties);
        // Each saveAll runs in its own transaction, since init declares none and Spring Data
        // repository methods are transactional by default. If the statuses or titles fail after
        // the types succeed, the next start sees stored types and skips the rest.
        statusCreationRepository.saveAll(statusCreationEntitties);
        titreRubriqueRepository.saveAll(titreRubriqueEntitties);
    }

    public InitializationTypeImpl(final CreationTypeRepository creationTypeRepository, final StatusCreationRepository statusCreationRepository, final TitreRubriqueRepository titreRubriqueRepository) {
        this.creationTypeRepository = creationTypeRepository;
        this.statusCreationRepository = statusCreationRepository;
        this.titreRubriqueRepository = titreRubriqueRepository;
    }
}
