/*
 * Creates ten Compte rows, each in "FCFA" with a random quantity and linked to one Actif picked at
 * random from those already stored. It needs SeedActifTable to have run first: with no Actif rows
 * the modulo by actifs.size() throws ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;

import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedCompteTable {

    int limite = 10;

    public SeedCompteTable(CompteRepository compteRepository, ActifRepository actifRepository){
        List<Actif> actifs = actifRepository.findAll();

        for(int i=0;i<limite;i++){
            Random random = new Random();
            Compte compte = new Compte();
            compte.setLibelleOperation("Libelle opération "+i);
            // Math.abs of a long draw, widened to double, gives quantities up to about 9.2e18;
            // SeedMouvementTable takes this value as its starting balance.
            compte.setQuantite((double)Math.abs(random.nextLong()));
            compte.setUniteCompte("FCFA");

            //set random actif
            Actif actif = actifs.get(Math.abs(random.nextInt())%actifs.size());
            // Both sides of the link are updated in memory, so the Actif's comptes collection
            // matches before the save; both getters must return mutable, non-null collections.
            compte.getActifs().add(actif);
            actif.getComptes().add(compte);

            compteRepository.save(compte);
        }
    }
}
