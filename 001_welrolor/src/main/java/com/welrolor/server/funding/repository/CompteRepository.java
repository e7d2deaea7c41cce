/*
 * Spring Data JPA repository for Compte entities keyed by Long, adding a lookup of the account
 * owned by a given user.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * CompteRepository
 */
@Repository
public interface CompteRepository
        extends JpaRepository<Compte, Long> {
    /**
     * Returns null when the user has no account. Spring Data throws if more than one account
     * matches, since the method returns a single Compte.
     */
    @Query("from Compte compte where compte.utilisateur = :id")
    public Compte findByIdUtilisateur(@Param("id") Utilisateur idUtilisateur);
}
