/*
 * Declares rubrique handling: create builds a rubrique under a parent id without saving it, save
 * stores it, and the reads return all rubriques, a creation's root rubriques, or a rubrique's
 * children.
 */
package com.welrolor.server.projects.services;

import com.welrolor.server.projects.repository.entities.RubriqueEntitty;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;

public interface RubriqueService {

    RubriqueEntitty create(String titre, Long parent, String description);

    RubriqueEntitty save(RubriqueEntitty rubrique);

    List<RubriqueEntitty> getAll();

    Page<RubriqueEntitty> getAllRootOfCreation(Long idCreation, Pageable pageable);

    @Transactional
    Page<RubriqueEntitty> getAllChridrenOfRubrique(Long id);

    void delete(Long id);
}
