/*
 * Fills the community table with 60 generated rows, each owned by a randomly chosen existing user.
 * All the seeding runs inside the constructor, so building the object is what writes to the
 * repository; nothing is inserted later.
 */
package com.welrolor.server.commun.seeders.socialnetwork;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

@Resource
public class SeedCommunauteTable {

	private int limite = 60;
	private int nombreAleatoire;

	public SeedCommunauteTable(CommunauteRepository communauteRepository, UtilisateurRepository utilisateurRepository) {
		List<Utilisateur> utilisateurs = utilisateurRepository.findAll();

		for (int i = 0; i < limite; i++) {
			Random aleatoire = new Random();
			nombreAleatoire = Math.abs(aleatoire.nextInt());

			// The random value modulo the list size picks the owner, so at least one user must
			// already exist; with an empty list the modulo throws ArithmeticException before any
			// row is saved.
			Utilisateur utilisateur = utilisateurs.get(nombreAleatoire % utilisateurs.size());

			// The type is CONVENTIONNEE when the random value times i is a multiple of 100, so row
			// 0 always gets it (anything times 0 is 0). The first timestamp lies up to 99 ms
			// before the second.
			Communaute communaute = new Communaute(null, "Communauté " + i,
					nombreAleatoire * i % 100 == 0 ? "CONVENTIONNEE" : "NON CONVENTIONNEE",
					new Timestamp(System.currentTimeMillis() - nombreAleatoire % 100),
					new Timestamp(System.currentTimeMillis()), utilisateur,
					null);
			
			communauteRepository.save(communaute);
		}

	}

}
