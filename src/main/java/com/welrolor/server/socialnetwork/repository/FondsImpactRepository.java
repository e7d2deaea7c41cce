/*
 * Spring Data JPA repository for FondsImpact rows keyed by Long, adding a lookup of one user's
 * impact funds to the inherited CRUD methods.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.FondsImpact;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FondsImpactRepository extends JpaRepository<FondsImpact, Long> {
    /**
     * Spring Data builds the query from the method name, matching rows on their utilisateur
     * association; it returns an empty list when none match.
     */
    List<FondsImpact> findFondsImpactsByUtilisateur(Utilisateur utilisateur);

    @Override
    Optional<FondsImpact> findById(Long idFondsImpact);
}
