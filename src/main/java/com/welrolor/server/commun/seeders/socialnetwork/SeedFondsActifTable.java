/*
 * Creates limite active funds at construction, each named by its loop index and owned by a random
 * stored user, so the user table must be seeded first.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.FondsActifRepository;
import com.welrolor.server.socialnetwork.repository.entities.FondsActif;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedFondsActifTable {
    private int limite = 60, nombreAleatoire;

    public SeedFondsActifTable(FondsActifRepository fondsActifRepository, UtilisateurRepository utilisateurRepository) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // With 10 users, a draw of 58 picks user 8; an empty user list makes the modulo divide
            // by zero.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            FondsActif fondsActif = new FondsActif(
                null,
                "Fonds actif " + i,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                new Timestamp(System.currentTimeMillis()),
                utilisateur
            );

            fondsActifRepository.save(fondsActif);
        }
    }
}
