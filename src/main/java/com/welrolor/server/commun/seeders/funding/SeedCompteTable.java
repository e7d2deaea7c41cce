/*
 * Saves ten accounts created with the no-argument constructor, with no fields set.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Compte;

import javax.annotation.Resource;

@Resource
public class SeedCompteTable {

    int limite = 10;

    public SeedCompteTable(CompteRepository compteRepository, UtilisateurRepository utilisateurRepository){


        utilisateurRepository.findAll();

        // limite sets the count, and each pass saves a fresh Compte.
        for (int i = 0; i < limite; i++) {
            Compte compte = new Compte();
            compteRepository.save(compte);
        }
    }
}
