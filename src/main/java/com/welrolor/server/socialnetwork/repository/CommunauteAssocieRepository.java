/*
 * Spring Data repository for CommunauteAssocie rows, adding two derived lookups, one by linked
 * user and one by linked community.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.CommunauteAssocie;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CommunauteAssocieRepository extends JpaRepository<CommunauteAssocie, Long> {
    /**
     * Filters on the utilisateur field, and an empty list means no match.
     */
    List<CommunauteAssocie> findCommunauteAssociesByUtilisateur(Utilisateur utilisateur);

    /**
     * Filters on the communaute field of each row.
     */
    List<CommunauteAssocie> findCommunauteAssociesByCommunaute(Communaute communaute);
}
