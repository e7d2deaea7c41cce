/*
 * Creates limite projects at construction, each named "Projet " plus its index and owned by a
 * random stored user, so users must be seeded first.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.ProjetRepository;
import com.welrolor.server.socialnetwork.repository.entities.Projet;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedProjetTable {
    /**
     * limite sets how many projects one construction inserts; nombreAleatoire only carries the
     * current draw.
     */
    private int limite = 60, nombreAleatoire;

    public SeedProjetTable(ProjetRepository projetRepository, UtilisateurRepository utilisateurRepository) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // With 10 users, a draw of 64 assigns user 4 and back-dates the first date by 64 ms.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            Projet projet = new Projet(
                null,
                "Projet " + i,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                new Timestamp(System.currentTimeMillis()),
                utilisateur
            );

            projetRepository.save(projet);
        }
    }
}
