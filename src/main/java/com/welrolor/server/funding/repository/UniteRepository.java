/*
 * Provides Spring Data JPA access to Unite rows by Long key; UniteRessource reads all of them
 * through findAll.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Unite;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UniteRepository extends JpaRepository<Unite, Long> {

    @Override
    Optional<Unite> findById(Long id);
}
