/*
 * Saves ten Utilisateur rows whose login, names and email all carry the loop index, so login0
 * through login9 are distinct.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import javax.annotation.Resource;

@Resource
public class SeedUtilisateurTable {

    int limite = 10;

    public SeedUtilisateurTable(UtilisateurRepository utilisateurRepository){
        for (int i=0;i<limite;i++){
            Utilisateur utilisateur = new Utilisateur();
            // A null id lets the repository insert a new row each time; the other seeders pick
            // users from whatever findAll returns.
            utilisateur.setIdUtilisateur(null);
            utilisateur.setLoginUtilisateur("login"+i);
            utilisateur.setNomUtilisateur("Dupont"+i);
            utilisateur.setPrenomUtilisateur("Jean"+i);
            utilisateur.setEmailUtilisateur("email"+i+"@mail.example");
            utilisateurRepository.save(utilisateur);
        }
    }
}
