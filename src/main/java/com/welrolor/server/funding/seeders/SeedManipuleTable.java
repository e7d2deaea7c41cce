/*
 * Creates a hundred Manipule rows, each linking a random Utilisateur and Actif under a role drawn
 * from the ROLE_SUR_COMPTE code values and stamped with the current time. Users, actifs and those
 * code values must already be stored; an empty list in any of the three makes its modulo throw
 * ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.services.CodeValueService;
import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.ManipuleRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Manipule;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedManipuleTable {

    private int limite = 100;

    private int nombreAleatoire;

    public SeedManipuleTable(ManipuleRepository manipuleRepository,
                             UtilisateurRepository utilisateurRepository,
                             ActifRepository actifRepository,
                             CodeValueService codeValueService){
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Actif> actifs = actifRepository.findAll();
        // Fetched once; the order in which the service returns the roles decides which role each
        // index maps to.
        List<CodeValue> codesValues = codeValueService.findByIdentifier("ROLE_SUR_COMPTE");

        for(int i=0;i<limite;i++){
            Random aleatoire = new Random();
            // One draw indexes all three lists, so the choices are tied: with the ten users and
            // thirty actifs seeded in this package, the user index is always the actif index
            // modulo 10. Example 47: user 7, actif 17, and role index 2 if three roles are
            // returned.
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            Actif actif = actifs.get(nombreAleatoire % actifs.size());
            CodeValue codeValue = codesValues.get(nombreAleatoire % codesValues.size());

            Manipule manipule = new Manipule();
            manipule.setUtilisateur(utilisateur);
            manipule.setRole(codeValue);
            manipule.setDateManipule(new Timestamp(System.currentTimeMillis()));
            manipule.setActif(actif);

            manipuleRepository.save(manipule);
        }
    }
}
