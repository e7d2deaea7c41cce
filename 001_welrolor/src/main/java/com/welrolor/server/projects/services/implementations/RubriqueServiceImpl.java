/*
 * Builds rubriques around stored titles and saves rubriques through the rubrique repository.
 * create looks the title up by its text and stores it if it is missing, so repeated titles share
 * one row. It then wraps the title in a new, unsaved rubrique. save hands a rubrique to the
 * repository and returns what the repository gives back.
 */
package com.welrolor.server.projects.services.implementations;

import com.welrolor.server.projects.repository.RubriqueRepository;
import com.welrolor.server.projects.repository.TitreRubriqueRepository;
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;
import com.welrolor.server.projects.repository.entities.TitreRubriqueEntitty;
import com.welrolor.server.projects.services.RubriqueService;

import org.springframework.stereotype.Service;

@Service("rubriqueService")
public class RubriqueServiceImpl implements RubriqueService {

    private final RubriqueRepository rubriqueRepository;
    private final TitreRubriqueRepository titreRubriqueRepository;

    @Override
    public RubriqueEntitty create(String titre) {
        TitreRubriqueEntitty titreRubriqueEntitty = findOrCreateTitreRubrique(titre);
        return RubriqueEntitty.create(titreRubriqueEntitty);
    }

    private TitreRubriqueEntitty findOrCreateTitreRubrique(String title) {
        TitreRubriqueEntitty titreRubriqueEntitty = null;
        titreRubriqueEntitty = titreRubriqueRepository.findByTitle(title);
        // For example, take two create calls with a new title "X": the first stores "X", and the
        // second finds that row.
        if (titreRubriqueEntitty == null) {
            titreRubriqueEntitty = TitreRubriqueEntitty.create(title);
            titreRubriqueEntitty = (TitreRubriqueEntitty) titreRubriqueRepository.save(titreRubriqueEntitty);
        }
        return titreRubriqueEntitty;
    }

    @Override
    public RubriqueEntitty save(RubriqueEntitty rubriqueEntitty){
        // Returns the repository's result, which callers such as CreationServiceImpl.addRubrique
        // use instead of their argument.
        return (RubriqueEntitty) rubriqueRepository.save(rubriqueEntitty);
    }

    public RubriqueServiceImpl(RubriqueRepository rubriqueRepository, TitreRubriqueRepository titreRubriqueRepository) {
        this.rubriqueRepository = rubriqueRepository;
        this.titreRubriqueRepository = titreRubriqueRepository;
    }
}
