/*
 * Links users to assets with an account role at construction. It loads every user, every asset and
 * the code values under the identifier ROLE_SUR_COMPTE, then saves limite Manipule rows, each
 * stamped with the current time. All three lists must be non-empty, so users, assets and those
 * codes have to be seeded first.
 */
package com.welrolor.server.commun.seeders.funding;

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
    private int limite = 100, nombreAleatoire;

    public SeedManipuleTable(ManipuleRepository manipuleRepository,
                             UtilisateurRepository utilisateurRepository,
                             ActifRepository actifRepository,
                             CodeValueService codeValueService) {

        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Actif> actifs = actifRepository.findAll();
        List<CodeValue> codesValues = codeValueService.findByIdentifier("ROLE_SUR_COMPTE");

        for (int i = 0; i < limite; i++) {
            // A new Random is built on each pass, and its single draw serves every pick for that
            // row.
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            // One draw indexes all three lists, so the picks are tied: with 10 users, 4 assets and
            // 3 roles, a draw of 23 gives user 3, asset 3 and role 2.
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
