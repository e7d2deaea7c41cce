/*
 * Spring Data JPA repository for CreationEntity keyed by Long, adding nothing beyond
 * JpaRepository.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.CreationEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CreationRepository extends JpaRepository<CreationEntity, Long> {
}
