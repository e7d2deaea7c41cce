/*
 * Spring Data JPA repository for rubriques keyed by a Long id, with two queries derived from
 * method names: one pages the rubriques that share a given parent and creation, and the other
 * pages the direct children of one parent rubrique.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RubriqueRepository extends JpaRepository<RubriqueEntitty, Long> {

    Optional<RubriqueEntitty> findById(Long id);
    Page<RubriqueEntitty> findAllByParentAndCreationEntity(RubriqueEntitty rubriqueParent, CreationEntity creationEntity, Pageable pageable);

    Page<RubriqueEntitty> findAllByParent(RubriqueEntitty parent, Pageable pageable);
}
