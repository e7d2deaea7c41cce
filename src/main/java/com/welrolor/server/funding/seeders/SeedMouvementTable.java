/*
 * Records sixty Mouvement rows against random Compte and Utilisateur rows, each carrying a
 * SENS_MOUVEMENT code value and an amount of up to 99, with before and after balances computed
 * from the Compte's quantite. It must follow SeedUtilisateurTable, SeedCompteTable and
 * SeedCodeValueTable; an empty user, compte or direction list makes its modulo throw
 * ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.services.CodeValueService;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Mouvement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedMouvementTable {
    private int limite = 60;

    private int nombreAleatoire;

    public SeedMouvementTable(MouvementRepository mouvementRepository,
                              UtilisateurRepository utilisateurRepository,
                              CompteRepository compteRepository,
                              CodeValueService codeValueService){
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        List<Compte> comptes = compteRepository.findAll();
        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());
            // The second draw is reused for the compte, the amount and the direction, so with two
            // direction values an even amount always gets the value at index 0 and an odd amount
            // the value at index 1.
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            Compte compte = comptes.get(nombreAleatoire % comptes.size());

            Mouvement mouvement = new Mouvement();
            // The amount is the number modulo 100, and the balance changes by that amount.
            mouvement.setMontant((double)(nombreAleatoire%100));
            // String.hashCode is fixed by the language, so each index yields the same reference on
            // every run; the number may be negative.
            mouvement.setReference(new String("Mouvement"+i).hashCode()+"");

            List<CodeValue> codeValues = codeValueService.findByIdentifier("SENS_MOUVEMENT");
            CodeValue codeValue = codeValues.get(nombreAleatoire % codeValues.size());
            mouvement.setSensMouvement(codeValue);
            mouvement.setSoldeAvantOperation(compte.getQuantite().doubleValue());
            // Only the exact value "DEBIT" subtracts; anything else adds. Example: quantite 500.0
            // and montant 42.0 give 458.0 for DEBIT, otherwise 542.0. The Compte's quantite is
            // read but not changed here, so mouvements on one compte all start from the same
            // balance.
            mouvement.setSoldeApresOperation("DEBIT".equals(codeValue.getCodeValue()) ? compte.getQuantite().doubleValue()-mouvement.getMontant() : compte.getQuantite().doubleValue()+mouvement.getMontant());
            mouvement.setCompte(compte);
            mouvement.setTimestamp(new Timestamp(System.currentTimeMillis()));
            mouvement.setUtilisateur(utilisateur);

            mouvementRepository.save(mouvement);
        }
    }
}
