/*
 * Saves ten Compte rows handed round-robin to the existing users, each built with the value 2000.0
 * and two timestamps one second apart.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

@Resource
public class SeedCompteTable {

    int limite = 10;

    public SeedCompteTable(CompteRepository compteRepository, UtilisateurRepository utilisateurRepository) {
        List<Utilisateur> users = utilisateurRepository.findAll();

        for (int i = 0; i < this.limite; i++) {

            // i % users.size() cycles the Utilisateur passed in: with 3 users, accounts go to
            // users 0,1,2,0,1,2,0,1,2,0; with no users the modulo throws ArithmeticException.
            Compte compte = new Compte(null, new Timestamp(System.currentTimeMillis() - 1000), (double) 2000,
                    users.get(i % users.size()), new Timestamp(System.currentTimeMillis()));

            compteRepository.save(compte);
        }
    }
}
