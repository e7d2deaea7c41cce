/*
 * Creates limite memberships at construction, each joining a random stored user to a random stored
 * community, with numbered type and status labels. Users and communities must be seeded first,
 * because an empty list makes the modulo divide by zero.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.AdhererRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Adherer;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedAdhererTable {
    private int limite = 60, nombreAleatoire;

    public SeedAdhererTable(AdhererRepository adhererRepository, UtilisateurRepository utilisateurRepository, CommunauteRepository communauteRepository) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Communaute> communautes = communauteRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // The same draw indexes both lists, so the picks move together: with 10 users and 60
            // communities, a draw of 125 gives user 5 and community 5.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            Communaute communaute = communautes.get(nombreAleatoire % communautes.size());
            Adherer adherer = new Adherer(null,
                "Type" + i,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                new Timestamp(System.currentTimeMillis()),
                new Timestamp(System.currentTimeMillis()),
                "Statut" + i,
                utilisateur,
                communaute
            );

            adhererRepository.save(adherer);
        }
    }
}
