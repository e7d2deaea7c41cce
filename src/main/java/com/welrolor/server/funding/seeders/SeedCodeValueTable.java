/*
 * Attaches ten CodeValue rows to the Code rows seeded by SeedCodeTable: it fetches each parent
 * Code by identifier, then saves one to three values under it. The constructor must run after
 * SeedCodeTable, since every value here is linked to a Code found by these lookups. Later seeders
 * read the values back: SeedDemandeFinancementTable by the value "Jours", SeedMouvementTable by
 * comparing with "DEBIT", and SeedManipuleTable by choosing among the ROLE_SUR_COMPTE values.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;

import javax.annotation.Resource;

@Resource
public class SeedCodeValueTable {

    private int limite = 5;

    private int nombreAleatoire;

    public SeedCodeValueTable(CodeRepository codeRepository, CodeValueRepository codeValueRepository){
        // The single ACTIF_BG value is stored as the text "2000", like every code value here.
        Code actifBg = codeRepository.findByIdentifier("ACTIF_BG");
        CodeValue valeurBg = new CodeValue();
        valeurBg.setId(null);
        valeurBg.setCode(actifBg);
        valeurBg.setCodeValue("2000");
        valeurBg.setDescription("Valeure réelle de l'actif BG");
        codeValueRepository.save(valeurBg);

        // Both direction values share one parent; SeedMouvementTable subtracts the amount when the
        // picked value equals "DEBIT" and adds it for any other value, so the exact spelling
        // "DEBIT" matters.
        Code sensMouvement = codeRepository.findByIdentifier("SENS_MOUVEMENT");
        CodeValue debit = new CodeValue();
        debit.setCode(sensMouvement);
        debit.setCodeValue("DEBIT");
        debit.setDescription("Décrit le fait qu'un compte à subit une opération de retrait");
        codeValueRepository.save(debit);

        CodeValue credit = new CodeValue();
        credit.setCode(sensMouvement);
        credit.setCodeValue("CREDIT");
        credit.setDescription("Décrit le fait qu'un compte à subit une opération de crédit");
        codeValueRepository.save(credit);

        // Three values share this parent; SeedManipuleTable picks one by taking its draw modulo
        // the number of values the service returns, so adding a fourth value here changes that
        // spread.
        Code roles = codeRepository.findByIdentifier("ROLE_SUR_COMPTE");
        CodeValue owner = new CodeValue();
        owner.setId(null);
        owner.setCode(roles);
        owner.setCodeValue("OWNER");
        owner.setDescription("Renvoit au propriétaire d'un actif");
        codeValueRepository.save(owner);

        CodeValue main = new CodeValue();
        main.setId(null);
        main.setCode(roles);
        main.setCodeValue("MAIN");
        main.setDescription("Renvoit au second proprétaire de l'actif");
        codeValueRepository.save(main);

        CodeValue auxilary = new CodeValue();
        auxilary.setId(null);
        auxilary.setCode(roles);
        auxilary.setCodeValue("AUXILARY");
        auxilary.setDescription("Renvoit au démarcheur de l'actif");
        codeValueRepository.save(auxilary);

        /**
         * Mise en place des types d'amortissements
         */
        Code typeAmortissement = codeRepository.findByIdentifier("TYPE_AMORTISSEMENTS");
        // SeedDemandeFinancementTable fetches this row by the value "Jours" alone, not by its
        // parent identifier, so a second code value spelled "Jours" under any parent would make
        // that single-result lookup ambiguous.
        CodeValue exempleTypeAmortissement1 = new CodeValue();
        exempleTypeAmortissement1.setId(null);
        exempleTypeAmortissement1.setCode(typeAmortissement);
        exempleTypeAmortissement1.setCodeValue("Jours");
        exempleTypeAmortissement1.setDescription("Traduit l'unité de la période en jours");
        codeValueRepository.save(exempleTypeAmortissement1);

        CodeValue exempleTypeAmortissement2 = new CodeValue();
        exempleTypeAmortissement2.setId(null);
        exempleTypeAmortissement2.setCode(typeAmortissement);
        exempleTypeAmortissement2.setCodeValue("Mois");
        exempleTypeAmortissement2.setDescription("Traduit l'unité de la période en mois");
        codeValueRepository.save(exempleTypeAmortissement2);

        /**
         * Mise en place des types de pièces d'identitées
         */
        Code typePiece = codeRepository.findByIdentifier("TYPE_PIECES");
        // Saved under TYPE_PIECES; these values are display labels kept exactly as given,
        // including spaces and the apostrophe.
        CodeValue tpOne = new CodeValue();
        tpOne.setId(null);
        tpOne.setCode(typePiece);
        tpOne.setCodeValue("Carte national d'identité");
        tpOne.setDescription("Prémier exemple de type de pièce");
        codeValueRepository.save(tpOne);

        CodeValue tpTwo = new CodeValue();
        tpTwo.setId(null);
        tpTwo.setCode(typePiece);
        tpTwo.setCodeValue("Passport");
        tpTwo.setDescription("Second exemple de type de pièce");
        codeValueRepository.save(tpTwo);
    }
}
