/*
 * Links offers to assets at construction, saving limite OffreActifs rows dated now, with no
 * randomness. Offers and assets must both be seeded first, since an empty list makes the modulo
 * divide by zero.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.OffreActifsRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.OffreActifs;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

@Resource
public class SeedOffreActifsTable {
    int  limite = 10;

    public SeedOffreActifsTable(OffreActifsRepository offreActifsRepository,
                                ActifRepository actifRepository,
                                OffreRepository offreRepository) {
        List<Actif> actifs = actifRepository.findAll();
        List<Offre> offres = offreRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            OffreActifs offreActif = new OffreActifs(null, new Timestamp(System.currentTimeMillis()),
                    offres.get(i % offres.size()), actifs.get(i % actifs.size()));
            offreActifsRepository.save(offreActif);
        }

    }
}
