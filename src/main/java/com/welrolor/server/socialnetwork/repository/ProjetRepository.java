/*
 * Spring Data repository for projects, with one derived lookup of a user's projects.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Projet;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProjetRepository extends JpaRepository<Projet, Long> {
    /**
     * Filters on the Projet utilisateur field, and an empty list means no projects.
     */
    List<Projet> findProjetsByUtilisateur(Utilisateur utilisateur);
}
