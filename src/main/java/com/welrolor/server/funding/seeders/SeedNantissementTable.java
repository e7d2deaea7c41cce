/*
 * Creates a hundred Nantissement rows, each taking a random amount off a random Couvre's
 * remuneration and saving both the new row and the reduced Couvre. It needs SeedCouvreTable to
 * have run first; with no Couvre rows the modulo throws ArithmeticException.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.NantissementRepository;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.Nantissement;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedNantissementTable {
    private int limite = 100;

    private int nombreAleatoire;

    public SeedNantissementTable(CouvreRepository couvreRepository, NantissementRepository nantissementRepository){
        List<Couvre> couvertures = couvreRepository.findAll();

        for (int i=0;i<limite;i++){
            Random aleatoire = new Random();
            nombreAleatoire = Math.abs(aleatoire.nextInt());

            //choix aléatoire d'un couvre
            Couvre couverture = couvertures.get(nombreAleatoire%couvertures.size());

            //Création du nantissement
            Nantissement nantissement = new Nantissement();
            nantissement.setIdNantissement(null);
            nantissement.setDateEmission(new Timestamp(System.currentTimeMillis()+nombreAleatoire));
            //Je procède à un remboursement aléatoire sur le couvre.
            double rembourse = nombreAleatoire%couverture.getRemuneration();
            couverture.setRemuneration(couverture.getRemuneration()-rembourse);
            nantissement.setMontant(rembourse);

            nantissement.setCouvre(couverture);

            nantissementRepository.save(nantissement);
            // Saving the Couvre writes the lowered remuneration alongside the new Nantissement.
            couvreRepository.save(couverture);
        }
    }
}
