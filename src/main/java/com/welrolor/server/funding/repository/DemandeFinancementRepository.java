/*
 * Provides Spring Data JPA access to DemandeFinancement rows, plus one paged JPQL query listing
 * the requests that belong to a given Utilisateur entity.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DemandeFinancementRepository extends JpaRepository<DemandeFinancement, Long> {

    @Override
    Optional<DemandeFinancement> findById(Long id);

    /**
     * The :id parameter is bound to the Utilisateur entity itself, not to a numeric key; paging
     * and sorting come from the Pageable.
     */
    @Query("from DemandeFinancement df where df.utilisateur = :id")
    Page<DemandeFinancement> findByIdUtilisateur(@Param("id") Utilisateur utilisateur, Pageable pageable);
}
