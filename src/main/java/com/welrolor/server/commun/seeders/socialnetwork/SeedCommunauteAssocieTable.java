/*
 * Creates limite user-to-community association rows at construction, each dated a few milliseconds
 * before now. It reads every user and every community first, so both tables must already be
 * seeded; an empty list makes the modulo throw ArithmeticException.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.CommunauteAssocieRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.CommunauteAssocie;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedCommunauteAssocieTable {
    private int limite = 60, nombreAleatoire;

    public SeedCommunauteAssocieTable(CommunauteAssocieRepository communauteAssocieRepository, UtilisateurRepository utilisateurRepository,
        CommunauteRepository communauteRepository) {

        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Communaute> communautes = communauteRepository.findAll();

        for ( int i = 0; i < limite; i++ ) {
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // Both indexes come from one draw, so the user and the community share it: with 10
            // users and 60 communities, a draw of 42 picks user 2 and community 42.
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            Communaute communaute = communautes.get(nombreAleatoire % communautes.size());
            CommunauteAssocie communauteAssocie = new CommunauteAssocie(
                null,
                new Timestamp(System.currentTimeMillis() - (nombreAleatoire % 100)),
                utilisateur,
                communaute
            );

            communauteAssocieRepository.save(communauteAssocie);
        }
    }
}
