/*
 * Spring Data JPA repository for Couvre links between funding requests and offers, keyed by Long.
 * Two derived queries list the links of a request or of an offer, and a JPQL query returns the
 * pledged link of an offer.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Offre;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * CouvreRepository
 */
@Repository
public interface CouvreRepository extends JpaRepository<Couvre, Long> {

    /**
     * Derived from property demandeFinancement; Spring Data ignores the word Couvre between find
     * and By.
     */
    public List<Couvre> findCouvreByDemandeFinancement(DemandeFinancement demande);

    /**
     * Same pattern on property offre; it yields an empty list when the offer has no links.
     */
    public List<Couvre> findCouvreByOffre(Offre offre);

    /**
     * Returns the pledged coverage of the offer.
     */
    @Query("SELECT c FROM Couvre c WHERE c.nanti = true AND c.offre = ?1")
    public Couvre findByNanti(Offre offre);
}
