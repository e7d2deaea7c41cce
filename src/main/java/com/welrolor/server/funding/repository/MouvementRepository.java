package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Mouvement;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * MouvementRepository
 */
@Repository
public interface MouvementRepository extends JpaRepository<Mouvement, Long> {

}
