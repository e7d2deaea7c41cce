/*
 * Creates limite signed-contract rows at construction, each tying a random stored user to a random
 * stored community and back-dated by a few milliseconds. Users and communities must already be
 * seeded.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ContratSignerRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ContratSigner;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedContratSignerTable {
    private int limite = 60, nombreAleatoire;

    public SeedContratSignerTable(
        ContratSignerRepository contratSignerRepository,
        UtilisateurRepository utilisateurRepository,
        CommunauteRepository communauteRepository
    ) {
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Communaute> communautes = communauteRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            // The user and the community are drawn separately.
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // The modulo maps the draw to a user index: with 10 users, a draw of 347 gives user 7.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            // The bound makes the draw an index from 0 to size − 1; an empty community list makes
            // nextInt throw IllegalArgumentException.
            Communaute communaute = communautes.get(aleatoire.nextInt(communautes.size()));
            ContratSigner contratSigner = new ContratSigner(
                null,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                utilisateur,
                communaute
            );

            contratSignerRepository.save(contratSigner);
        }
    }
}
