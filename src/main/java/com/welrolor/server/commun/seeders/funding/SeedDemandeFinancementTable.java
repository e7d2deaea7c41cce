/*
 * Saves thirty DemandeFinancement rows titled Titre0 to Titre29, each assigned to a randomly
 * chosen existing user and to the "Jours" CodeValue as typeAmortissement. One random draw per row
 * drives the user choice, both dates and most numeric fields, while the rest come from the current
 * clock. Users and the "Jours" value must be seeded first: with no users the modulo throws, and a
 * missing value leaves typeAmortissement null.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedDemandeFinancementTable {

    private int limite = 30;
    private int nombreAleatoire;

    public SeedDemandeFinancementTable(UtilisateurRepository utilisateurRepository,
            DemandeFinancementRepository demandeFinancementRepository, CodeValueRepository codeValueRepository) {
        // Récupération des entités liées par clef étrangère
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        CodeValue codeValue = codeValueRepository.findByCodeValue("Jours");

        // Création des demandes de financement
        for (int i = 0; i < this.limite; i++) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());

            DemandeFinancement demandeFinancement = new DemandeFinancement();
            demandeFinancement.setIdDemandeFinancement(null);
            demandeFinancement.setTitre("Titre" + i);
            // The opening date is now plus the draw in milliseconds; the closing date adds a
            // second draw below it, so a draw of 5000 puts closing between 5000 and 9999 ms after
            // now.
            demandeFinancement.setDateOuverture(new Timestamp(System.currentTimeMillis() + nombreAleatoire));
            // The closing date comes after the opening date.
            demandeFinancement.setDateCloture(
                    new Timestamp(System.currentTimeMillis() + nombreAleatoire + Math.abs(aleatoire.nextInt(nombreAleatoire))));
            // The clock modulo 1000 gives 0 to 999 here, and the clock modulo 100 gives
            // periodeAmortissement 0 to 99 below.
            demandeFinancement.setDureeAmortissement(System.currentTimeMillis() % 1000);
            demandeFinancement.setMontant((double) nombreAleatoire);
            demandeFinancement.setEtatFinancement((double) (System.currentTimeMillis() / nombreAleatoire));
            demandeFinancement.setRemuneration((double) (nombreAleatoire % 10000));
            demandeFinancement.setPeriodeAmortissement(System.currentTimeMillis() % 100);
            // Integer division happens before the cast: a draw of 123456 gives 61, not 61.728.
            demandeFinancement.setNombreActifEquivalent((double) (nombreAleatoire / 2000));
            demandeFinancement.setTypeAmortissement(codeValue);
            demandeFinancement.setUtilisateur(utilisateur);

            // Fixation de la clef primaire
            demandeFinancementRepository.save(demandeFinancement);
        }
    }
}
