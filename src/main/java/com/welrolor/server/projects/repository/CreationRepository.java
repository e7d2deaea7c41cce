/*
 * Spring Data JPA repository for creations keyed by a Long id, with queries derived from method
 * names; findAllByType returns one page of creations whose type association equals the given type
 * entity.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.CreationTypeEntitty;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CreationRepository extends JpaRepository<CreationEntity, Long> {

    Optional<CreationEntity> findById(Long id);

    Page<CreationEntity> findAll(Pageable pageable);

    Page<CreationEntity> findAllByType(CreationTypeEntitty creationTypeEntity, Pageable pageable);
}
