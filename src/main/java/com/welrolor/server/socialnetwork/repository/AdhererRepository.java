/*
 * Spring Data repository for memberships, adding one lookup of every membership held by a given
 * user.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Adherer;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AdhererRepository extends JpaRepository<Adherer, Long> {
    /**
     * The query is derived from the name and filters on the utilisateur field, returning an empty
     * list when none match.
     */
    List<Adherer> findAdhererByUtilisateur(Utilisateur utilisateur);
}
