/*
 * Provides Spring Data JPA access to TypeCompte rows by Long key, with no queries beyond the
 * inherited ones.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.TypeCompte;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TypeCompteRepository extends JpaRepository<TypeCompte, Long> {

    @Override
    Optional<TypeCompte> findById(Long id);
}
