/*
 * Creates limite pledges against randomly chosen coverages. Each pledge takes part of its
 * coverage's remuneration as its amount, and the reduced coverage is saved back. The coverage
 * table must already hold rows.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.NantissementRepository;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.Nantissement;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedNantissementTable {
    private int limite = 100, nombreAleatoire;

    public SeedNantissementTable(CouvreRepository couvreRepository, NantissementRepository nantissementRepository) {
        List<Couvre> couvertures = couvreRepository.findAll();

        for (int i = 0; i < limite; i++) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            Couvre couverture = couvertures.get(nombreAleatoire % couvertures.size());

            Nantissement nantissement = new Nantissement();
            nantissement.setIdNantissement(null);
            // The emission date is set nombreAleatoire milliseconds after now.
            nantissement.setDateEmission(new Timestamp(System.currentTimeMillis() + nombreAleatoire));

            // The remainder becomes the pledged amount and is taken off the coverage: with a
            // remuneration of 46 and a draw of 1000, the remainder is 34, leaving 12. The changed
            // object stays in the list, so a later draw of the same coverage starts from 12.
            double rembourse = (nombreAleatoire % couverture.getRemuneration());
            couverture.setRemuneration(couverture.getRemuneration() - rembourse);
            nantissement.setMontant(rembourse);
            nantissement.setCouvre(couverture);

            nantissementRepository.save(nantissement);
            couvreRepository.save(couverture);
        }
    }

}
