/*
 * Spring Data JPA repository for Offre entities keyed by Long. Besides derived lookups by id and
 * by owner, its JPQL queries select three things. The first is offers open over a time window,
 * within a remuneration bound and not covered by a pledged Couvre. The second is offers still open
 * at a given time. The third is the assets linked to an offer through OffreActifs from a given
 * time on.
 */
package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * OffreRepository
 */
@Repository
public interface OffreRepository
        extends JpaRepository<Offre, Long> {

    /**
     * Derived on property idOffre; the result is a list, empty when no offer matches.
     */
    public List<Offre> findByIdOffre(Long idOffre);

    /**
     * Derived on property utilisateur: the offers whose utilisateur is the given user.
     */
    public List<Offre>findOffreByUtilisateur(Utilisateur utilisateur);

    /**
     * Open offers within the given dates and remuneration that are not already pledged.
     */
    @Query("SELECT o FROM Offre o WHERE o.dateEmission <= ?1 AND o.dateCloture >= ?2 AND o.remuneration <= ?3 AND o.idOffre NOT IN (SELECT c.offre FROM Couvre c WHERE c.nanti = true) ORDER BY dateEmission ASC")
    public List<Offre> proposing( Timestamp dateEmission, Timestamp dateCloture, Double remuneration);

    /**
     * Keeps offers whose closing time is at or after the argument, earliest emission first. With
     * argument t=10, an offer closing at t=10 is kept and one closing at t=9 is dropped.
     */
    @Query("SELECT o FROM Offre o WHERE o.dateCloture >= ?1 ORDER BY dateEmission ASC")
    public List<Offre> findEndDate(Timestamp dateCloture);

    /**
     * The assets pledged to the offer from the given time on.
     */
    @Query("SELECT oa.actif FROM OffreActifs oa WHERE oa.offre = ?1 AND oa.dateEmission >= ?2")
    public List<Actif> findActifs(Offre offre, Timestamp dateEmission);

}
