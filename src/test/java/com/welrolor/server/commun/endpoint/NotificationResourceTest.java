/*
 * Exercises notifications under /auth/commun/notifications, notification types under
 * /commun/notification-types and attention notices under /commun/notification-attentions. Counters
 * are compared before and after each action, not with fixed numbers, since seeded users and
 * notifications are shared with other test classes. A notification moves from non-lues to
 * lues-et-non-traites when a user marks it read, and on to lues-et-traites when he marks it
 * treated. The count and list helpers wrap the per-user URLs.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.entities.NotificationAttention;
import com.welrolor.server.commun.repository.NotificationAttentionRepository;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.commun.services.NotificationService;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class NotificationResourceTest extends StubbedApplication {

	@Autowired
	NotificationRepository notificationRepository;

	@Autowired
	NotificationAttentionRepository notificationAttentionRepository;

	private Long user(String login) {
		return utilisateurRepository.findUtilisateurByLoginUtilisateur(login).getIdUtilisateur();
	}

	private long count(Long user, String type) {
		return rest.getForObject("/auth/commun/notifications/" + user + "/utilisateurs/" + type + "/count", Long.class);
	}

	private Map<?, ?>[] list(Long user, String type) {
		return rest.getForObject("/auth/commun/notifications/" + user + "/utilisateurs/" + type, Map[].class);
	}

	@Test
	void countsMoveAsAUserReadsAndTreatsANotification() {
		Long reader = user("login5");
		// Snapshots the reader's three counters before the new notification exists.
		long unread = count(reader, "non-lues"), readOnly = count(reader, "lues-et-non-traites"), treated = count(reader, "lues-et-traites");

		// The reader login5 is neither holder (login6) nor issuer (login7), yet its unread count
		// must rise by one. So the CLIENT_ACCESS notification reaches users beyond the two
		// parties.
		Map<?, ?> access = rest.postForObject("/auth/socials/clientAccess", Map.of("cle", "CLE-N",
				"utilisateur", Map.of("idUtilisateur", user("login6")), "emetteur", Map.of("idUtilisateur", user("login7"))), Map.class);
		// Takes the first unread CLIENT_ACCESS entry, then checks by identifiant that it belongs
		// to the access just created.
		Map<?, ?> notification = list(reader, "code?code=CLIENT_ACCESS")[0];
		assertThat(notification.get("identifiant")).isEqualTo(access.get("idAcces"));
		assertThat(count(reader, "non-lues")).isEqualTo(unread + 1);
		Object id = notification.get("id");

		// Marks it read for the reader; it then leaves non-lues and also the code listing, which
		// keeps only unread entries.
		rest.put("/auth/commun/notifications/" + id + "/lues", Map.of("idUtilisateur", reader));
		assertThat(count(reader, "non-lues")).isEqualTo(unread);
		assertThat(count(reader, "lues-et-non-traites")).isEqualTo(readOnly + 1);
		assertThat(list(reader, "lues-et-non-traites")).anyMatch(n -> n.get("id").equals(id));
		assertThat(list(reader, "code?code=CLIENT_ACCESS")).noneMatch(n -> n.get("id").equals(id));

		// Marking it treated moves it from lues-et-non-traites to lues-et-traites, and the all
		// listing still holds it.
		rest.put("/auth/commun/notifications/" + id + "/traites", Map.of("idUtilisateur", reader));
		assertThat(count(reader, "lues-et-non-traites")).isEqualTo(readOnly);
		assertThat(count(reader, "lues-et-traites")).isEqualTo(treated + 1);
		assertThat(list(reader, "all")).anyMatch(n -> n.get("id").equals(id));
	}

	@Test
	void leavesANotificationAboutItsOwnCreatorOutOfTheUnreadCount() {
		Long reader = user("login8");
		long unread = count(reader, "non-lues");
		int listed = list(reader, "non-lues").length;
		Utilisateur user = utilisateurRepository.findUtilisateurByLoginUtilisateur("login9");
		// Saves directly a notification built from login9. login8's unread list grows by one while
		// its unread count stays the same, so the count leaves out this kind of notification.
		notificationRepository.save(NotificationService.createNotificationConfirmAccount(user, "CONFIRM_ACCOUNT", "Compte à confirmer"));

		assertThat(count(reader, "non-lues")).isEqualTo(unread);
		assertThat(list(reader, "non-lues")).hasSize(listed + 1);
	}

	@Test
	void answersNotFoundForAnUnknownUser() {
		// Every per-user path, the bare count included, answers 404 for user id 987654.
		for (String path : new String[] {"count", "non-lues/count", "non-lues", "lues-et-non-traites", "all", "code?code=CLIENT_ACCESS"}) {
			assertThat(rest.getForEntity("/auth/commun/notifications/987654/utilisateurs/" + path, String.class).getStatusCode())
					.isEqualTo(HttpStatus.NOT_FOUND);
		}
	}

	@Test
	void listsAndUpdatesNotificationTypes() {
		Map<?, ?>[] types = rest.getForObject("/commun/notification-types", Map[].class);
		assertThat(types).extracting(t -> (Object) t.get("code")).contains("CONFIRM_ACCOUNT", "CLIENT_ACCESS", "DEMANDE_FINANCEMENT");
		// The PUT carries id, code and checked but no description; the type must come back with
		// checked false.
		rest.put("/commun/notification-types", Map.of("id", types[0].get("id"), "code", types[0].get("code"), "checked", false));
		assertThat(rest.getForObject("/commun/notification-types", Map[].class))
				.anyMatch(t -> t.get("id").equals(types[0].get("id")) && t.get("checked").equals(false));
	}

	@Test
	void refusesANotificationTypePutWithoutIdAndAddsNoType() {
		int types = rest.getForObject("/commun/notification-types", Map[].class).length;
		// A PUT without id must answer 400 and leave the number of types unchanged, so it cannot
		// create a type.
		assertThat(rest.exchange("/commun/notification-types", HttpMethod.PUT, new HttpEntity<>(Map.of("code", "NOUVEAU")), Map.class)
				.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.getForObject("/commun/notification-types", Map[].class)).hasSize(types);
	}

	@Test
	void listsTheLatestAttentionNotificationsUpToTheLimit() {
		Utilisateur user = utilisateurRepository.findUtilisateurByLoginUtilisateur("login1");
		for (int i = 0; i < 3; i++) {
			NotificationAttention attention = NotificationService.createNotificationAttention(user, "INFO", "Annonce " + i, true);
			// Each notice's date is one millisecond after the previous one, so Annonce 2 is the
			// newest of the three.
			attention.setDateCreation(new Timestamp(4_000_000_000_000L + i));
			notificationAttentionRepository.save(attention);
		}
		// The 2 in the path is the limit: only the two newest come back, newest first.
		assertThat(rest.getForObject("/commun/notification-attentions/2/as-limit", Map[].class))
				.extracting(a -> (Object) a.get("contenu")).containsExactly("Annonce 2", "Annonce 1");
	}
}
