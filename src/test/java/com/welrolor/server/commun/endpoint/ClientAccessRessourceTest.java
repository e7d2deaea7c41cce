/*
 * Drives /auth/socials/clientAccess end to end on the shared seeded database. It creates a key,
 * checks the notification raised for its holder, and reads the key by id and by community. It then
 * updates and deletes it, and asks for id 987654 on each path. The users login3 and login4 and the
 * first community are looked up in seed data rather than created.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class ClientAccessRessourceTest extends StubbedApplication {

	@Autowired
	CommunauteRepository communauteRepository;

	@Test
	void createsAKeyWithANotificationForItsHolder() {
		Long holder = utilisateurRepository.findUtilisateurByLoginUtilisateur("login3").getIdUtilisateur();
		Long issuer = utilisateurRepository.findUtilisateurByLoginUtilisateur("login4").getIdUtilisateur();
		// Takes whichever community the repository lists first, so at least one must be seeded.
		Long communaute = communauteRepository.findAll().get(0).getIdCommunaute();
		String path = "/auth/socials/clientAccess";

		Map<?, ?> access = rest.postForObject(path, Map.of("cle", "CLE-1", "role", "ADMIN", "statut", true,
				"utilisateur", Map.of("idUtilisateur", holder), "emetteur", Map.of("idUtilisateur", issuer),
				"communaute", Map.of("idCommunaute", communaute)), Map.class);
		Object id = access.get("idAcces");
		// The notification's identifiant is the new access id and its createur is the holder, not
		// the issuer. holder.intValue() is used because small JSON numbers read into a Map come
		// back as Integer, and Long.equals(Integer) is false.
		assertThat(rest.getForObject("/auth/commun/notifications/" + holder + "/utilisateurs/code?code=CLIENT_ACCESS", Map[].class))
				.anyMatch(n -> n.get("identifiant").equals(id) && n.get("createur").equals(holder.intValue()));

		assertThat(rest.getForObject(path + "/" + id, Map.class).get("cle")).isEqualTo("CLE-1");
		// Lists the keys of the community by community id; the new key must be among them.
		assertThat(rest.getForObject(path + "/clientAccess/" + communaute, Map[].class)).anyMatch(a -> a.get("idAcces").equals(id));

		// The update body omits role, statut and emetteur; only cle is checked afterward.
		rest.put(path, Map.of("idAcces", id, "cle", "CLE-2", "utilisateur", Map.of("idUtilisateur", holder),
				"communaute", Map.of("idCommunaute", communaute)));
		assertThat(rest.getForObject(path + "/" + id, Map.class).get("cle")).isEqualTo("CLE-2");

		rest.delete(path + "/" + id);
		assertThat(rest.getForEntity(path + "/" + id, Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void answersNotFoundForAnUnknownKeyOrCommunity() {
		assertThat(rest.getForEntity("/auth/socials/clientAccess/987654", Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(rest.exchange("/auth/socials/clientAccess/987654", HttpMethod.DELETE, null, Map.class).getStatusCode())
				.isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(rest.getForEntity("/auth/socials/clientAccess/clientAccess/987654", Map.class).getStatusCode())
				.isEqualTo(HttpStatus.NOT_FOUND);
	}
}
