/*
 * Seeds the reference rows at startup: three creation types, nine creation statuses and two
 * rubrique titles, each group saved in one call to its repository. The literals must match those
 * the services look up: "IDEE" and "PROJET" for types, "EN COURS D'ELABORATION" and "CREE" for
 * statuses, and the two titles that ProjectServiceImpl gives each project. init does nothing if
 * any type is already stored.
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
     * Static so the guard holds across instances within one JVM; it is never set to true here, so
     * the stored rows are what stops a second seeding.
     */
    private static boolean isInitialized = false;

    @PostConstruct
    public void init() {
        // Rows already stored stop a second seeding, so findByName, findByEtat and findByTitle
        // meet no duplicates after a restart.
        if (isInitialized || creationTypeRepository.count() > 0) return;
        List<CreationTypeEntitty> creationTypeEntitties = new ArrayList<>();
        List<StatusCreationEntitty> statusCreationEntitties = new ArrayList<>();
        List<TitreRubriqueEntitty> titreRubriqueEntitties = new ArrayList<>();
        //PROJET, IDEE, PROGRAMME
        creationTypeEntitties.add(CreationTypeEntitty.create("PROJET"));
        creationTypeEntitties.add(CreationTypeEntitty.create("IDEE"));
        creationTypeEntitties.add(CreationTypeEntitty.create("PROGRAMME"));
        // The services look these texts up by value; renaming "CREE" here, for example, makes
        // getInitialStatus build a new status instead of finding this one.
        statusCreationEntitties.add(StatusCreationEntitty.create("CREE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("EN COURS D'ELABORATION"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PRESENTATION"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PARRAINNAGE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("PUBLIE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("FINANCE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("CLOTURE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("ARCHIVE"));
        statusCreationEntitties.add(StatusCreationEntitty.create("REJETE"));
        // These two titles are the ones ProjectServiceImpl attaches to every new project, so
        // RubriqueServiceImpl finds them instead of storing new ones.
        titreRubriqueEntitties.add(TitreRubriqueEntitty.create("STATUTS PROJET"));
        titreRubriqueEntitties.add(TitreRubriqueEntitty.create("PLAN DE FINANCEMENT PROJET"));
        // Types are saved first, then statuses, then titles, each list in one repository call.
        creationTypeRepository.save(creationTypeEntitties);
        statusCreationRepository.save(statusCreationEntitties);
        titreRubriqueRepository.save(titreRubriqueEntitties);


    }

    public InitializationTypeImpl(CreationTypeRepository creationTypeRepository, StatusCreationRepository statusCreationRepository, TitreRubriqueRepository titreRubriqueRepository) {
        this.creationTypeRepository = creationTypeRepository;
        this.statusCreationRepository = statusCreationRepository;
        this.titreRubriqueRepository = titreRubriqueRepository;
    }
}
