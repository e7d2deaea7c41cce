/*
 * Repository for signed contracts, joining users to communities. Two JPQL queries project one side
 * of the contract from the other.
 */
package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ContratSigner;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ContratSignerRepository extends JpaRepository<ContratSigner, Long> {
    /**
     * Derived query returning every contract row of the user, with repeats kept.
     */
    List<ContratSigner> findContratSignersByUtilisateur(Utilisateur utilisateur);

    /**
     * DISTINCT collapses repeats, so a user with three contracts in one community gets that
     * community once.
     */
    @Query("SELECT DISTINCT cs.communaute FROM ContratSigner cs  WHERE cs.utilisateur = ?1")
    List<Communaute> findCommunauteContratSignersByUtilisateur(Utilisateur utilisateur);

    /**
     * Mirror of the query above: the distinct users holding at least one contract in the
     * community.
     */
    @Query("SELECT DISTINCT cs.utilisateur FROM ContratSigner cs  WHERE cs.communaute = ?1")
    List<Utilisateur> findUtilisateurContratSignersByCommunaute(Communaute communaute);
}
