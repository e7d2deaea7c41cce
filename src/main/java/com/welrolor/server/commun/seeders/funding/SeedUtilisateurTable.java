/*
 * Saves ten sample users whose login, surname, first name and email each carry the loop index.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import javax.annotation.Resource;

@Resource
public class SeedUtilisateurTable {

    int limite = 10;

    public SeedUtilisateurTable(UtilisateurRepository utilisateurRepository){
        // For i = 3 this gives login3, Martin3 and Paul3. Every user gets the same telephone
        // number.
        for (int i = 0; i < this.limite; i++) {
            Utilisateur utilisateur = new Utilisateur();
            utilisateur.setIdUtilisateur(null);
            utilisateur.setLoginUtilisateur("login"+i);
            utilisateur.setNomUtilisateur("Martin"+i);
            utilisateur.setPrenomUtilisateur("Paul"+i);
            utilisateur.setEmailUtilisateur("paulmartin"+i+"@mail.example");
            utilisateur.setTelephone("+237600000000");
            utilisateurRepository.save(utilisateur);
        }
    }
}
