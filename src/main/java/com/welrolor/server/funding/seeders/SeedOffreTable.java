/*
 * Saves thirty Offre rows, each owned by a random Utilisateur from those already stored, with
 * dates and flags from one random int and amounts from the clock. SeedUtilisateurTable must run
 * first; an empty user list makes the modulo throw ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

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
    private int limite = 30;


    private int nombreAleatoire;

    public SeedOffreTable(UtilisateurRepository utilisateurRepository,
                          OffreRepository offreRepository){
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();

        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            //Index de sélection d'un utilisateur aléatoire
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());

            Offre offre = new Offre();

            offre.setIdOffre(null);
            offre.setDateEmission(new Timestamp(System.currentTimeMillis()+nombreAleatoire));
            // The closing date sits half the draw after emission, give or take the clock ticks
            // between the two currentTimeMillis calls.
            offre.setDateCloture(new Timestamp(System.currentTimeMillis()+nombreAleatoire+(nombreAleatoire/2)));
            // Odd draws make the offer extensible; draws divisible by 3 make it secable, so a draw
            // of 9 sets both.
            offre.setExtensible(!(nombreAleatoire%2==0));
            long montant = System.currentTimeMillis()%1000;
            offre.setMontant((double)montant);
            // The remuneration is a whole number taken from the amount: montant 457 gives 45 + 1 =
            // 46, parsed as float 46.0 and widened to double, so the range is 1 to 100.
            double remuneration = Float.parseFloat(String.valueOf((long)(montant/10)+1));
            offre.setRemuneration(remuneration);
            offre.setSecable(nombreAleatoire%3==0);
            offre.setUtilisateur(utilisateur);
            offreRepository.save(offre);
        }
    }

}
