/*
 * Builds a rubrique from a title text and stores a built rubrique.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.repository.entities.RubriqueEntitty;

public interface RubriqueService {

    RubriqueEntitty create(String titre);
    RubriqueEntitty save(RubriqueEntitty rubriqueEntitty);
}
