/*
 * Builds seventy Couvre rows, each joining a random DemandeFinancement with a random Offre from
 * those already stored, then derives every numeric, date and flag field from one random int. It
 * must run after SeedDemandeFinancementTable and SeedOffreTable; an empty list of either makes the
 * index modulo throw ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Offre;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedCouvreTable {
    private int limite = 70;

    private int nombreAleatoire;

    public SeedCouvreTable(CouvreRepository couvreRepository,
                           DemandeFinancementRepository demandeFinancementRepository,
                           OffreRepository offreRepository){

        List<DemandeFinancement> demandeFinancements = demandeFinancementRepository.findAll();
        List<Offre> offres = offreRepository.findAll();

        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            DemandeFinancement demandeFinancement = demandeFinancements.get(nombreAleatoire % demandeFinancements.size());
            // The second draw picks the Offre and also feeds every field below. Example with
            // 1234567: dureeAmortissement 123456, remuneration 123.4567, baseRemuneration 567.0,
            // tauxJourRemuneration 67.0, a repayment date 1234567 seconds (about 14.3 days) before
            // now, and both flags false because the draw is odd.
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            Offre offre = offres.get(nombreAleatoire % offres.size());

            Couvre couvre = new Couvre();
            couvre.setIdCouvre(null);
            couvre.setOffre(offre);
            couvre.setDemandeFinancement(demandeFinancement);
            couvre.setDureeAmortissement((long)(nombreAleatoire/10));
            couvre.setRemuneration(nombreAleatoire/10000.0);
            couvre.setBaseRemuneration((double)(nombreAleatoire%1000));
            couvre.setTauxJourRemuneration((double)(nombreAleatoire%100));
            // The 1000L literal makes the product a long, so a draw near Integer.MAX_VALUE moves
            // the date about 24.8 days back instead of overflowing an int.
            couvre.setDateRemboursement(new Timestamp(System.currentTimeMillis()-(nombreAleatoire*1000L)));
            // nanti and accepte test the same parity, so every row has them equal.
            couvre.setNanti((nombreAleatoire%2 == 0));
            couvre.setAccepte(nombreAleatoire%2==0);

            couvreRepository.save(couvre);
        }
    }
}
