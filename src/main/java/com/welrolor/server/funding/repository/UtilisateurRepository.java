/*
 * Looks up Utilisateur rows through queries that Spring Data derives from the method names, by
 * login, by idUtilisateur or by email; each lookup returns null when no row matches.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UtilisateurRepository extends JpaRepository<Utilisateur, Long> {

    Utilisateur findUtilisateurByLoginUtilisateur(String login);

    Utilisateur findByIdUtilisateur(Long id);

    Utilisateur findUtilisateurByEmailUtilisateur(String email);

}
