/*
 * Spring Data JPA repository for Utilisateur entities keyed by Long, with a lookup by login.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * UtilisateurRepository
 */
@Repository
public interface UtilisateurRepository extends JpaRepository<Utilisateur, Long> {
    /**
     * Derived query on property loginUtilisateur; it yields null when no user has that login.
     */
    public Utilisateur findUtilisateurByLoginUtilisateur(String loginUtilisateur);

}
