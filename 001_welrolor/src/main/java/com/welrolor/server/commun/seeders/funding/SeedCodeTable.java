/*
 * Saves five Code rows, each made of an identifier and a description. The identifiers are the keys
 * that SeedCodeValueTable passes to findByIdentifier, so renaming one here without changing it
 * there leaves its values attached to no code.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.repository.CodeRepository;

import javax.annotation.Resource;

@Resource
public class SeedCodeTable {
    public SeedCodeTable(CodeRepository codeRepository) {
        // Création d'un exemple de code
        Code actifBg = new Code();
        // A null id lets Spring Data's save treat the entity as new and insert it, with the id
        // assigned when it is persisted.
        actifBg.setId(null);
        // findByIdentifier returns a single Code, so each identifier should be saved only once.
        actifBg.setIdentifier("ACTIF_BG");
        actifBg.setDescription("Créer un code pour l'actif BG");
        codeRepository.save(actifBg);

        // Création d'un exemple de code
        Code sensMouvement = new Code();
        sensMouvement.setId(null);
        sensMouvement.setIdentifier("SENS_MOUVEMENT");
        sensMouvement.setDescription("Indique un type de mouvement sur le compte");
        codeRepository.save(sensMouvement);

        // Création d'un code qui détermine le role d'un utilisateur sur un compte
        Code roleSurCompte = new Code();
        roleSurCompte.setId(null);
        roleSurCompte.setIdentifier("ROLE_SUR_COMPTE");
        roleSurCompte.setDescription("Indique le rôle d'un utilisateur sur un compte");
        codeRepository.save(roleSurCompte);

        // Création d'un code d'exemple
        Code typeAmortissements = new Code();
        typeAmortissements.setId(null);
        typeAmortissements.setIdentifier("TYPE_AMORTISSEMENTS");
        typeAmortissements.setDescription("Créer un code pour tout les types d'amortissements");
        codeRepository.save(typeAmortissements);

        // Création d'un code d'exemple
        Code typesPieces = new Code();
        typesPieces.setId(null);
        typesPieces.setIdentifier("TYPE_PIECES");
        typesPieces.setDescription("Créer un code pour tout les types de pièces d'identitées");
        codeRepository.save(typesPieces);
    }
}
