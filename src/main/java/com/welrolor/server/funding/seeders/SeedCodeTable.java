/*
 * Inserts five Code rows, each with a fixed identifier and a description, through CodeRepository
 * in one constructor call; SeedCodeValueTable later hangs its values under them.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.repository.CodeRepository;

import javax.annotation.Resource;

@Resource
public class SeedCodeTable {

    public SeedCodeTable(CodeRepository codeRepository){
        // The id is set to null so the repository save treats each Code as a new entity and the
        // database assigns its key; nothing checks for an existing row, so each construction adds
        // these five again.
        Code actifBg = new Code();
        actifBg.setId(null);
        // SeedCodeValueTable looks these identifiers up by exact string, and SeedManipuleTable and
        // SeedMouvementTable query CodeValueService with ROLE_SUR_COMPTE and SENS_MOUVEMENT, so a
        // rename here must be repeated in those places.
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
