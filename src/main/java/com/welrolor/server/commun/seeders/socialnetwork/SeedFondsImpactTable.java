/*
 * Creates limite impact funds at construction, one per loop index, each owned by a user drawn at
 * random from every stored user; users must be seeded beforehand.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.FondsImpactRepository;
import com.welrolor.server.socialnetwork.repository.entities.FondsImpact;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedFondsImpactTable {
    private int limite = 60, nombreAleatoire;

    public SeedFondsImpactTable(FondsImpactRepository fondsImpactRepository, UtilisateurRepository utilisateurRepository) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // The draw modulo the user count picks the owner: with 10 users, a draw of 91 gives
            // user 1.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            FondsImpact fondsImpact = new FondsImpact(
                null,
                "Fonds d'impact " + i,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                new Timestamp(System.currentTimeMillis()),
                utilisateur
            );

            fondsImpactRepository.save(fondsImpact);
        }
    }
}
