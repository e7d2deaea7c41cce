/*
 * Spring Data repository for statuses; derived findByEtat returns the status whose unique etat
 * matches, or null when none does.
 */
package com.welrolor.server.projects.repository;

import com.welrolor.server.projects.repository.entities.StatusCreationEntitty;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StatusCreationRepository extends JpaRepository<StatusCreationEntitty, Long> {
    StatusCreationEntitty findByEtat(String etat);
}
