/*
 * Saves thirty Actif entities through ActifRepository from its constructor, each typed "ACTIF"
 * plus its loop index and dated a random number of milliseconds after the current time.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.entities.Actif;

import java.sql.Timestamp;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedActifTable {

    private int limite = 30;

    private int nombreAleatoire;

    public SeedActifTable(ActifRepository actifRepository){
        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            // The draw is 0 to Integer.MAX_VALUE, so the creation date lands up to about 24.8 days
            // ahead; adding it to the long millisecond count cannot overflow.
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            Actif actif = new Actif();
            actif.setTypeActif("ACTIF"+i);
            actif.setDateCreation(new Timestamp(System.currentTimeMillis()+nombreAleatoire));

            actifRepository.save(actif);
        }
    }
}
