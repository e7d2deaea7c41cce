/*
 * Inserts limite user rows when constructed, each with a login, name, first name and email built
 * from the loop index, so the row for index n gets the suffix n.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import javax.annotation.Resource;

@Resource
public class SeedUtilisateurTable {
    int limite = 10;

    public SeedUtilisateurTable(UtilisateurRepository utilisateurRepository) {
        for (int i = 0; i < limite; i++) {
            Utilisateur utilisateur = new Utilisateur();
            // A null id makes each save insert a new row instead of updating an existing one.
            utilisateur.setIdUtilisateur(null);
            utilisateur.setLoginUtilisateur("login" + i);
            utilisateur.setNomUtilisateur("Martin" + i);
            utilisateur.setPrenomUtilisateur("Paul" + i);
            utilisateur.setEmailUtilisateur("email"+i+"@gmail.com");

            utilisateurRepository.save(utilisateur);
        }
    }
}
