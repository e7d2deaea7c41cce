/*
 * Spring Data JPA repository for Nantissement entities keyed by Long, with a lookup by coverage
 * link.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.Nantissement;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * NantissementRepository
 */
@Repository
public interface NantissementRepository 
       extends JpaRepository<Nantissement, Long> {
  
    /**
     * Derived query on property couvre; it returns every pledge recorded for the given link, or an
     * empty list.
     */
    public List<Nantissement> findNantissementByCouvre(Couvre couvre);
}
