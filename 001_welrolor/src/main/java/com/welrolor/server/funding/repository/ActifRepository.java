/*
 * Spring Data JPA repository for Actif entities keyed by Long. Besides the inherited CRUD methods,
 * it offers two JPQL lookups: the unpledged assets of one account, and the assets reached through
 * the accounts of one user.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * ActifRepository
 */

@Repository
public interface ActifRepository
       extends JpaRepository<Actif, Long> {

    /**
     * Assets of the given account that are not pledged.
     */
    @Query("from Actif actif where actif.compte = :id and actif.nanti = false")
    public List<Actif> bgAvailable(@Param("id") Compte id);

    /**
     * The path actif.compte.utilisateur is an implicit inner join, so assets with no compte never
     * match. DISTINCT drops repeated entities from the result list.
     */
    @Query("SELECT DISTINCT actif FROM  Actif actif WHERE actif.compte.utilisateur = :user")
    public List<Actif> findUserActifs(@Param("user") Utilisateur user);

}
