package com.welrolor.server.funding.repository;

import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.OffreActifs;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OffreActifsRepository
  extends JpaRepository<OffreActifs, Long> {
      
    /**
     * Filters on the asset's id, so callers pass a Long rather than an Actif; an offer is repeated
     * once for each link to the asset.
     */
    @Query("SELECT oa.offre FROM OffreActifs oa WHERE oa.actif.id = :id")
    public List<Offre> findOffresByActif(@Param("id") Long id);

    /**
     * Derived query on the offre property: the links of the assets pledged to the offer.
     */
    public List<OffreActifs> findByOffre(Offre offre);

}
