/*
 * Spring Data repository for FondsActif rows keyed by Long, with one derived lookup by linked
 * user.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.FondsActif;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FondsActifRepository extends JpaRepository<FondsActif, Long> {
    /**
     * The method name must match the utilisateur field, and an empty list means the user has none.
     */
    List<FondsActif> findFondsActifsByUtilisateur(Utilisateur utilisateur);
}
