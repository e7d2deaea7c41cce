/*
 * Tests communities and the associations linking users to them. communaute posts a community of
 * type CONVENTIONNEE for an owner, associe posts a MEMBRE association with a chosen statut, and
 * ids turns a listing into the values of one id field. The last test builds one user's owned,
 * validated, waiting and cancelled links and checks how each listing splits them.
 */
package com.welrolor.server.socialnetwork.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Communities and the associations of users with them.
 */
class CommunauteResourceTest extends StubbedApplication {

	static final String PATH = "/auth/social-network/communautes";

	private Object communaute(Long owner, String nom) {
		return rest.postForObject(PATH, Map.of("nom", nom, "type", "CONVENTIONNEE", "utilisateur", Map.of("idUtilisateur", owner)), Map.class)
				.get("idCommunaute");
	}

	private Object associe(Long user, Object communaute, String statut) {
		return rest.postForObject("/auth/social-network/communaute-associes", Map.of("type", "MEMBRE", "statut", statut,
				"utilisateur", Map.of("idUtilisateur", user), "communaute", Map.of("idCommunaute", communaute)), Map.class).get("idCommunauteAssocie");
	}

	private Object[] ids(String path, String idField) {
		return Stream.of(rest.getForObject(path, Map[].class)).map(m -> m.get(idField)).toArray();
	}

	@Test
	void administersCommunities() {
		assertCrud(PATH, "idCommunaute", Map.of("nom", "Tontine", "type", "CONVENTIONNEE", "utilisateur", Map.of("idUtilisateur", newUser())),
				Map.of("nom", "Tontine du quartier", "type", "NON CONVENTIONNEE"));
	}

	@Test
	void administersAssociations() {
		Object communaute = communaute(newUser(), "Coopérative");
		Long user = newUser();
		assertCrud("/auth/social-network/communaute-associes", "idCommunauteAssocie", Map.of("type", "MEMBRE", "statut", "EN ATTENTE",
				"utilisateur", Map.of("idUtilisateur", user), "communaute", Map.of("idCommunaute", communaute)), Map.of("statut", "VALIDER"));
		Object kept = associe(user, communaute, "VALIDER");
		// containsExactly shows the association handled by assertCrud is no longer listed for the
		// user.
		assertThat(ids("/auth/social-network/communaute-associes/" + user + "/utilisateurs", "idCommunauteAssocie")).containsExactly(kept);
	}

	@Test
	void tellsAUsersCommunitiesAndRequests() {
		Long user = newUser();
		Object own = communaute(user, "Mienne");
		Object validated = communaute(newUser(), "Validée");
		Long owner = newUser();
		Object waiting = communaute(owner, "En attente");
		Object cancelled = communaute(newUser(), "Annulée");
		Object other = communaute(newUser(), "Autre");
		associe(user, validated, "VALIDER");
		Object waitingRequest = associe(user, waiting, "EN ATTENTE");
		Object cancelledRequest = associe(user, cancelled, "ANNULER");

		// A user's communities are the one they own and the one with a VALIDER association.
		assertThat(ids(PATH + "/" + user + "/utilisateurs", "idCommunaute")).containsExactlyInAnyOrder(own, validated);
		// Requests are the EN ATTENTE and ANNULER associations, not the VALIDER one.
		assertThat(ids(PATH + "/" + user + "/demandes", "idCommunauteAssocie")).containsExactlyInAnyOrder(waitingRequest, cancelledRequest);
		// Per community only its own waiting request is listed.
		assertThat(ids(PATH + "/" + waiting + "/demandes-communautes", "idCommunauteAssocie")).containsExactly(waitingRequest);
		// a member or a waiting request keeps a community out; a cancelled request does not
		assertThat(ids(PATH + "/" + user + "/utilisateurs/potentiel", "idCommunaute")).contains(own, other, cancelled)
				.doesNotContain(validated, waiting);
		Long stranger = newUser();
		// Ids in the JSON answer come back as Integer, so the Long user ids are compared by
		// intValue; the waiting requester and the owner are both left out.
		assertThat(ids(PATH + "/" + waiting + "/non-members", "idUtilisateur")).contains(stranger.intValue())
				.doesNotContain(user.intValue(), owner.intValue());
	}
}
