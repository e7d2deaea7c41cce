/*
 * Provides Spring Data JPA access to Actif rows, plus two JPQL queries: the unpledged assets of
 * one account, and the assets across every account of one user.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ActifRepository extends JpaRepository<Actif, Long> {

    @Override
    Optional<Actif> findById(Long id);

    /**
     * The value bound to :id is a whole Compte entity, compared by identity; rows whose nanti flag
     * is true are left out.
     */
    @Query("from Actif actif where actif.compte = :id and actif.nanti = false")
    List<Actif> bgAvailable(@Param("id") Compte compte);

    /**
     * The path actif.compte.utilisateur joins through the account to its owner.
     */
    @Query("SELECT DISTINCT actif FROM  Actif actif WHERE actif.compte.utilisateur = :user")
    List<Actif> findUserActifs(@Param("user") Utilisateur user);

}
