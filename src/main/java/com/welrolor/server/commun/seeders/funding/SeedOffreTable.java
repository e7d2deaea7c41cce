/*
 * Creates limite offers at construction, each owned by a random stored user, with dates and flags
 * derived from one random draw and amounts derived from the clock.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedOffreTable {
    private int limite = 30, nombreAleatoire;

    public SeedOffreTable(UtilisateurRepository utilisateurRepository, OffreRepository offreRepository) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        for (int i = 0; i < limite; i++) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            Offre offre = new Offre();
            offre.setIdOffre(null);
            offre.setDateEmission(new Timestamp(System.currentTimeMillis() + nombreAleatoire));
            // The closing date adds half of the same offset again: a draw of 1000 gives emission
            // at now + 1000 ms and closing at now + 1500 ms.
            offre.setDateCloture(new Timestamp(System.currentTimeMillis() + nombreAleatoire + (nombreAleatoire / 2)));
            offre.setExtensible(!(nombreAleatoire % 2 == 0));

            // The amount comes from the clock rather than the draw, so it lies between 0 and 999.
            long montant = System.currentTimeMillis()%1000;

            offre.setMontant((double) montant);
            // Integer division happens before adding 1: an amount of 457 gives a remuneration of
            // 46.
            offre.setRemuneration((double) (montant/10 + 1));
            offre.setSecable(nombreAleatoire % 3 == 0);
            offre.setUtilisateur(utilisateur);

            offreRepository.save(offre);
        }
    }
}
