/*
 * Spring Data repository for FondsImpact rows keyed by Long, with one lookup of the rows linked to
 * a user.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.FondsImpact;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FondsImpactRepository extends JpaRepository<FondsImpact, Long> {
    /**
     * The derived query matches the utilisateur field by entity identity and returns an empty list
     * when the user has no rows.
     */
    List<FondsImpact> findFondsImpactsByUtilisateur(Utilisateur utilisateur);
}
