/*
 * Spring Data JPA repository for DemandeFinancement entities keyed by Long, with a paged query for
 * the funding requests of one user.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * DemandeFinancementRepository
 */
@Repository
public interface DemandeFinancementRepository
    extends JpaRepository<DemandeFinancement, Long> {
  
		/**
		 * The Pageable supplies page number, size and sort. Spring Data derives a count query from
		 * this JPQL to fill the Page totals, so pages of 10 over 25 requests report 3 pages.
		 */
		@Query("from DemandeFinancement df where df.utilisateur = :id")
		public Page<DemandeFinancement> findByIdUtilisateur(@Param("id") Utilisateur idUtilisateur,Pageable pageable);
		
}
