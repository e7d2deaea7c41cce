/*
 * Saves thirty DemandeFinancement rows, each owned by a random Utilisateur and typed with the
 * "Jours" code value, with dates and amounts drawn from one random int and the clock. It needs
 * SeedUtilisateurTable and SeedCodeValueTable to have run first: an empty user list makes the
 * modulo throw ArithmeticException, and the "Jours" lookup supplies the type.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedDemandeFinancementTable {

    private int limite = 30;

    private int nombreAleatoire;

    public SeedDemandeFinancementTable(UtilisateurRepository utilisateurRepository,
                                       DemandeFinancementRepository demandeFinancementRepository,
                                       CodeValueRepository codeValueRepository){
        List<Utilisateur> utilisateurs = utilisateurRepository.findAll();
        // Looked up once outside the loop, so all thirty rows share the same CodeValue instance.
        CodeValue codeValue = codeValueRepository.findByCodeValue("Jours");

        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());
            //Index de sélection d'un utilisateur aléatoire
            Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());

            DemandeFinancement demandeFinancement = new DemandeFinancement();

            demandeFinancement.setIdDemandeFinancement(null);
            demandeFinancement.setTitre("Titre"+i);
            demandeFinancement.setDateOuverture(new Timestamp(System.currentTimeMillis()+nombreAleatoire));
            // nextInt(bound) requires a positive bound. The closing offset is above the opening
            // offset nombreAleatoire.
            demandeFinancement.setDateCloture(new Timestamp(System.currentTimeMillis()+nombreAleatoire+Math.abs(aleatoire.nextInt(nombreAleatoire))));
            // dureeAmortissement and periodeAmortissement come from the clock, not the draw:
            // millisecond remainders from 0 to 999 and from 0 to 99.
            demandeFinancement.setDureeAmortissement(System.currentTimeMillis()%1000);
            demandeFinancement.setMontant((double)nombreAleatoire);
            // Integer division of the clock by the draw is done in long arithmetic before the
            // cast, so a large draw gives a small whole number, e.g. 1,000,000,000,000 / 1,234,567
            // = 810000.
            demandeFinancement.setEtatFinancement((double) (System.currentTimeMillis()/nombreAleatoire));
            // With a draw of 1234567: montant 1234567.0, remuneration 4567.0, and
            // nombreActifEquivalent 617.0, since 1234567/2000 truncates before the cast.
            demandeFinancement.setRemuneration((double)(nombreAleatoire%10000));
            demandeFinancement.setPeriodeAmortissement((long)(System.currentTimeMillis()%100));
            demandeFinancement.setNombreActifEquivalent((double)(nombreAleatoire/2000));
            demandeFinancement.setTypeAmortissement(codeValue);
            demandeFinancement.setUtilisateur(utilisateur);

            demandeFinancementRepository.save(demandeFinancement);
        }
    }
}
