/*
 * Creates the six parent codes that SeedCodeValueTable later finds by identifier and attaches
 * values to. Each code is built empty, given a null id, an identifier and a description, and
 * saved.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.repository.CodeRepository;

import javax.annotation.Resource;

@Resource
public class SeedCodeTable {

    public SeedCodeTable(CodeRepository codeRepository){
        Code actifBg = new Code();
        actifBg.setId(null);
        // Identifiers are the lookup keys used in SeedCodeValueTable. Renaming one here needs the
        // same change there, or its findByIdentifier call will not find this code.
        actifBg.setIdentifier("ACTIF_BG");
        actifBg.setDescription("Créer un code pour l'actif BG");
        codeRepository.save(actifBg);

        Code sensMouvement = new Code();
        sensMouvement.setId(null);
        sensMouvement.setIdentifier("SENS_MOUVEMENT");
        sensMouvement.setDescription("Indique un type de mouvement sur le compte");
        codeRepository.save(sensMouvement);

        Code roleSurCompte = new Code();
        roleSurCompte.setId(null);
        roleSurCompte.setIdentifier("ROLE_SUR_COMPTE");
        roleSurCompte.setDescription("Indique le rôle d'un utilisateur sur un compte");
        codeRepository.save(roleSurCompte);

        Code typeUnites = new Code();
        typeUnites.setId(null);
        // Values of this code are also referenced by id from the units that SeedCodeValueTable
        // creates.
        typeUnites.setIdentifier("TYPE_UNITE");
        typeUnites.setDescription("Indique les types d'unites pour les types de compte");
        codeRepository.save(typeUnites);

        Code typeAmortissements = new Code();
        typeAmortissements.setId(null);
        typeAmortissements.setIdentifier("TYPE_AMORTISSEMENTS");
        typeAmortissements.setDescription("Créer un code pour tout les types d'amortissements");
        codeRepository.save(typeAmortissements);

        Code typesPieces = new Code();
        typesPieces.setId(null);
        typesPieces.setIdentifier("TYPE_PIECES");
        typesPieces.setDescription("Créer un code pour tout les types de pièces d'identitées");
        codeRepository.save(typesPieces);

    }

}
