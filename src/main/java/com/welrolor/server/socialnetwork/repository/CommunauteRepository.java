package com.welrolor.server.socialnetwork.repository;

import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Derived query on the Communaute.utilisateur field, not on operateurWelrolor; renaming that field
 * breaks startup.
 */
@Repository
public interface CommunauteRepository extends JpaRepository<Communaute, Long> {
    List<Communaute> findCommunauteByUtilisateur(Utilisateur utilisateur);
}
