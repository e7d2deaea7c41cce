/*
 * Saves seventy Couvre rows, each joining a randomly picked DemandeFinancement to a randomly
 * picked Offre and filling its numbers from one random draw. Both tables must already hold rows,
 * since an empty list makes the index modulo throw ArithmeticException.
 */
package com.welrolor.server.commun.seeders.funding;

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

    private int limite = 70;// 7 * 10
    private int nombreAleatoire;

    public SeedCouvreTable(CouvreRepository couvreRepository, DemandeFinancementRepository demandeFinancementRepository,
            OffreRepository offreRepository) {
        // Récupération des entités liées par clef étrangère
        List<DemandeFinancement> demandeFinancements = demandeFinancementRepository.findAll();
        List<Offre> offres = offreRepository.findAll();

        // Création des couvertures
        for (int i = 0; i < this.limite; i++) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            DemandeFinancement demandeFinancement = demandeFinancements.get(nombreAleatoire % demandeFinancements.size());

            // This second draw picks the offer and feeds every field set below; the draw that
            // chose the request is not reused.
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            Offre offre = offres.get(nombreAleatoire % offres.size());

            Couvre couvre = new Couvre();
            couvre.setIdCouvre(null);
            couvre.setOffre(offre);
            couvre.setDemandeFinancement(demandeFinancement);
            // Worked example with a draw of 123456: dureeAmortissement 12345, remuneration
            // 12.3456, baseRemuneration 456, tauxJourRemuneration 56, and dateRemboursement
            // 123456000 ms, about 34.3 hours, before now.
            couvre.setDureeAmortissement((long) (nombreAleatoire / 10));
            couvre.setRemuneration(nombreAleatoire / 10000.0);
            couvre.setBaseRemuneration((double) (nombreAleatoire % 1000));
            couvre.setTauxJourRemuneration((double) (nombreAleatoire % 100));
            // The multiplication by 1000 is done in long arithmetic, so the date lands in the past.
            couvre.setDateRemboursement(new Timestamp(System.currentTimeMillis() - (nombreAleatoire * 1000L)));
            // nanti and accepte test the parity of the same draw, so they always hold the same
            // value, both true for an even draw.
            couvre.setNanti(nombreAleatoire % 2 == 0);
            couvre.setAccepte(nombreAleatoire % 2 == 0);

            // Fixation de la clef primaire
            couvreRepository.save(couvre);
        }
    }
}
