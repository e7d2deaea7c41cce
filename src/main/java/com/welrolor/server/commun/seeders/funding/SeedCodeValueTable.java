/*
 * Runs as one pass. For each parent code it looks the code up, saves its values against it, and
 * finally saves six units whose type field carries the id of a TYPE_UNITE value. It therefore
 * depends on SeedCodeTable having saved the codes first. The unit steps depend on the unit-type
 * values saved just above them.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.funding.repository.UniteRepository;
import com.welrolor.server.funding.repository.entities.Unite;

import javax.annotation.Resource;

/**
 * Attaches values to the codes created by SeedCodeTable, then creates units that point at the
 * TYPE_UNITE values by id. The fields limite and nombreAleatoire are not read.
 */
@Resource
public class SeedCodeValueTable {

    private int limite = 5;

    private int nombreAleatoire;

    public SeedCodeValueTable(CodeRepository codeRepository, CodeValueRepository codeValueRepository, UniteRepository uniteRepository){

        // findByIdentifier is the only link to the code rows. The returned code is set on each
        // value before it is saved.
        Code actifBg = codeRepository.findByIdentifier("ACTIF_BG");

        CodeValue valeurBg = new CodeValue();
        valeurBg.setId(null);
        valeurBg.setCode(actifBg);
        valeurBg.setCodeValue("2000");
        valeurBg.setDescription("Valeure réelle de l'actif BG");
        codeValueRepository.save(valeurBg);

        Code sensMouvement = codeRepository.findByIdentifier("SENS_MOUVEMENT");

        // Unlike the other values, debit and credit never call setId(null). They keep whatever id
        // a fresh CodeValue starts with.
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

        // ROLE_SUR_COMPTE gets three values, OWNER, MAIN and AUXILARY, all pointing at this same
        // code entity.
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

        Code typeAmortissement = codeRepository.findByIdentifier("TYPE_AMORTISSEMENTS");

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

        // These values hold readable text with spaces and apostrophes, unlike the upper-case keys
        // used for SENS_MOUVEMENT and ROLE_SUR_COMPTE.
        Code typePiece = codeRepository.findByIdentifier("TYPE_PIECES");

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

        // The three TYPE_UNITE values must be saved before the units below, since each unit reads
        // the id of one of them.
        Code typeUnite = codeRepository.findByIdentifier("TYPE_UNITE");
        CodeValue tuOne = new CodeValue();
        tuOne.setId(null);
        tuOne.setCode(typeUnite);
        tuOne.setCodeValue("Devise");
        tuOne.setDescription("Pour les types de type devise");
        codeValueRepository.save(tuOne);

        CodeValue tuTwo = new CodeValue();
        tuTwo.setId(null);
        tuTwo.setCode(typeUnite);
        tuTwo.setCodeValue("Volume");
        tuTwo.setDescription("Pour les types de type volume");
        codeValueRepository.save(tuTwo);

        CodeValue tuThree = new CodeValue();
        tuThree.setId(null);
        tuThree.setCode(typeUnite);
        tuThree.setCodeValue("Poids");
        tuThree.setDescription("Pour les types de type poids");
        codeValueRepository.save(tuThree);

        // tuOne.getId() is read from the instance passed to save, not from save's return value.
        // This relies on save writing the generated id back onto that same object.
        Unite unite2 = new Unite();
        unite2.setIdUnite(null);
        unite2.setNom("XAF");
        unite2.setTypeUnite(tuOne.getId());
        uniteRepository.save(unite2);

        // Each type gets two units: XAF and EUR go to Devise (tuOne), Metre cube and Centimetre
        // cube to Volume (tuTwo), and Kilogramme and Gramme to Poids (tuThree).
        Unite unite3 = new Unite();
        unite3.setIdUnite(null);
        unite3.setNom("EUR");
        unite3.setTypeUnite(tuOne.getId());
        uniteRepository.save(unite3);

        Unite unite4 = new Unite();
        unite4.setIdUnite(null);
        unite4.setNom("Metre cube");
        unite4.setTypeUnite(tuTwo.getId());
        uniteRepository.save(unite4);

        Unite unite5 = new Unite();
        unite5.setIdUnite(null);
        unite5.setNom("Centimetre cube");
        unite5.setTypeUnite(tuTwo.getId());
        uniteRepository.save(unite5);

        Unite unite6 = new Unite();
        unite6.setIdUnite(null);
        unite6.setNom("Kilogramme");
        unite6.setTypeUnite(tuThree.getId());
        uniteRepository.save(unite6);

        Unite unite7 = new Unite();
        unite7.setIdUnite(null);
        unite7.setNom("Gramme");
        unite7.setTypeUnite(tuThree.getId());
        uniteRepository.save(unite7);
    }
}
