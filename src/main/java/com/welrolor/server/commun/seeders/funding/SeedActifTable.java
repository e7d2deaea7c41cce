/*
 * Saves thirty Actif rows typed ACTIF0 to ACTIF29, spread round-robin over the existing accounts.
 */
package com.welrolor.server.commun.seeders.funding;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedActifTable {

	private int limite = 30;
	private int nombreAleatoire;

	public SeedActifTable(ActifRepository actifRepository, CompteRepository compteRepository) {
		List<Compte> comptes = compteRepository.findAll();

		for (int i = 0; i < this.limite; i++) {

			Random aleatoire = new Random();
			// Added to now in milliseconds below; the largest int, 2147483647, puts the creation
			// date about 24.8 days ahead.
			nombreAleatoire = Math.abs(aleatoire.nextInt());

			Actif actif = new Actif();

			actif.setTypeActif("ACTIF" + i);
			actif.setDateCreation(new Timestamp(System.currentTimeMillis() + nombreAleatoire));
			// With 4 comptes, assets 0 to 29 go to comptes 0,1,2,3,0 and so on; an empty list
			// makes the modulo throw.
			actif.setCompte(comptes.get(i % comptes.size()));

			actifRepository.save(actif);
		}
	}
}
