/*
 * Spring Data repository for rubrique titles; findByTitle, derived from its name, yields the title
 * with that unique text or null.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.TitreRubriqueEntitty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TitreRubriqueRepository extends JpaRepository<TitreRubriqueEntitty, Long> {
    TitreRubriqueEntitty findByTitle(String title);
}
