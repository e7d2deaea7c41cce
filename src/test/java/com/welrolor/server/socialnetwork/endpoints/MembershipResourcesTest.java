/*
 * Tests memberships, connections between communities, signed contracts, funds and social projects
 * on the social-network endpoints. communaute posts a named community with a fresh owner and
 * returns its id, and ids reads a listing into the values of one id field. Most tests run
 * assertCrud on a resource, then post the same body again and check that the user's listing holds
 * only that second record.
 */
package com.welrolor.server.socialnetwork.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Memberships, connections between communities, signed contracts, funds and social projects.
 */
class MembershipResourcesTest extends StubbedApplication {

	static final String SN = "/auth/social-network/";

	private Object communaute(String nom) {
		return rest.postForObject(SN + "communautes", Map.of("nom", nom, "utilisateur", Map.of("idUtilisateur", newUser())), Map.class)
				.get("idCommunaute");
	}

	private Object[] ids(String path, String idField) {
		return Stream.of(rest.getForObject(path, Map[].class)).map(m -> m.get(idField)).toArray();
	}

	@Test
	void administersMemberships() {
		Long user = newUser();
		Map<String, Object> adhesion = Map.of("type", "MEMBRE", "statut", "EN ATTENTE", "utilisateur", Map.of("idUtilisateur", user),
				"communaute", Map.of("idCommunaute", communaute("Association")));
		assertCrud(SN + "adhesions", "idAdherer", adhesion, Map.of("statut", "CONFIRMEE"));
		// Posting the same body again gives the one record the user's listing should still show.
		Object kept = rest.postForObject(SN + "adhesions", adhesion, Map.class).get("idAdherer");
		assertThat(ids(SN + "adhesions/" + user + "/utilisateurs", "idAdherer")).containsExactly(kept);
	}

	@Test
	void connectsCommunitiesBothWays() {
		Object depart = communaute("Départ");
		Object arriver = communaute("Arrivée");

		Map<?, ?> connexion = rest.postForObject(SN + "connexion-communautes",
				Map.of("depart", Map.of("idCommunaute", depart), "arriver", Map.of("idCommunaute", arriver)), Map.class);

		// One connection from depart to arriver makes each side list the other.
		assertThat(ids(SN + "connexion-communautes/" + depart + "/communautes", "idCommunaute")).containsExactly(arriver);
		assertThat(ids(SN + "connexion-communautes/" + arriver + "/communautes", "idCommunaute")).containsExactly(depart);
		Object id = connexion.get("idConnexionCommunaute");
		assertThat(rest.getForObject(SN + "connexion-communautes/" + id, Map.class).get("idConnexionCommunaute")).isEqualTo(id);
		assertThat((java.util.List<?>) rest.getForObject(SN + "connexion-communautes?size=1000", Map.class).get("content")).hasSizeGreaterThanOrEqualTo(2);
		rest.delete(SN + "connexion-communautes/" + id);
		// After delete a read and a second delete both give 404; a negative page number gives 400.
		assertThat(status(HttpMethod.GET, SN + "connexion-communautes/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.DELETE, SN + "connexion-communautes/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, SN + "connexion-communautes?page=-1")).isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	void recordsSignedContracts() {
		Long user = newUser();
		Object communaute = communaute("Signataire");
		Object autre = communaute("Non signataire");
		// Dates are sent as ISO text with an offset.
		Map<String, Object> contrat = Map.of("dateCreation", "2030-01-01T00:00:00.000+00:00", "utilisateur", Map.of("idUtilisateur", user),
				"communaute", Map.of("idCommunaute", communaute));
		assertCrud(SN + "contrat-signes", "idContratSigner", contrat, Map.of("dateCreation", "2030-06-01T00:00:00.000+00:00"));
		Object kept = rest.postForObject(SN + "contrat-signes", contrat, Map.class).get("idContratSigner");

		assertThat(ids(SN + "contrat-signes/" + user + "/utilisateurs", "idContratSigner")).containsExactly(kept);
		// Communities the user has not signed include the other one but not the signed one.
		assertThat(ids(SN + "contrat-signes/" + user + "/utilisateurs/non-contrat-signer", "idCommunaute")).contains(autre).doesNotContain(communaute);
		// Signer ids come back as Integer from JSON, hence intValue on the Long user id.
		assertThat(ids(SN + "contrat-signes/" + communaute + "/communautes", "idUtilisateur")).containsExactly(user.intValue());
	}

	@Test
	void administersFundsAndProjectsOfAUser() {
		// Fund kinds and projects share one shape: a nom and an owning user, with the id field
		// named per resource.
		for (String[] resource : new String[][] {{"fonds-actifs", "idFondsActif"}, {"fonds-impacts", "idFondsImpact"}, {"projets", "idProjet"}}) {
			// A fresh user per resource keeps each user's listing to that resource's records.
			Long user = newUser();
			Map<String, Object> created = Map.of("nom", "Premier", "utilisateur", Map.of("idUtilisateur", user));
			assertCrud(SN + resource[0], resource[1], created, Map.of("nom", "Second"));
			Object kept = rest.postForObject(SN + resource[0], created, Map.class).get(resource[1]);
			assertThat(ids(SN + resource[0] + "/" + user + "/utilisateurs", resource[1])).containsExactly(kept);
		}
	}
}
