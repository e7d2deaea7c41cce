package com.welrolor;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import keycloak.KeycloakStub;
import sms.SmsStub;
import stripe.StripeStub;

/**
 * The whole application on H2, with the stand-ins of stubs/ started in-process on free ports; every
 * test class extends it, so they share one application.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StubbedApplication {

	/**
	 * Created in the static block so the ports exist before the property source below is read.
	 */
	protected static final KeycloakStub keycloak;
	protected static final StripeStub stripe;
	protected static final SmsStub sms;

	static {
		try {
			keycloak = new KeycloakStub(0);
			stripe = new StripeStub(0);
			sms = new SmsStub(0);
		} catch (IOException e) {
			// A start failure fails class initialisation, and with it every test class that
			// extends this one.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The suppliers run when Spring reads the properties, after the static block. Both SMS
	 * providers share one port and are told apart by the "/orange" and "/twilio" prefixes.
	 */
	@DynamicPropertySource
	static void stubs(DynamicPropertyRegistry registry) {
		registry.add("keycloak.server-url", () -> "http://localhost:" + keycloak.port() + "/auth");
		registry.add("stripe.api-base", () -> "http://localhost:" + stripe.port());
		registry.add("sms.orange.url", () -> "http://localhost:" + sms.port() + "/orange");
		registry.add("sms.twilio.url", () -> "http://localhost:" + sms.port() + "/twilio");
	}

	/**
	 * Static, so logins stay distinct across all test classes in the JVM: test-user-1,
	 * test-user-2, and so on.
	 */
	private static final AtomicInteger users = new AtomicInteger();

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected UtilisateurRepository utilisateurRepository;

	/** A new user of its own, so that a test's accounts and offers are only its own. */
	protected Long newUser() {
		Utilisateur utilisateur = new Utilisateur();
		utilisateur.setLoginUtilisateur("test-user-" + users.incrementAndGet());
		utilisateur.setNomUtilisateur("Test");
		return utilisateurRepository.save(utilisateur).getIdUtilisateur();
	}

	/** An activated account (with a unit) of the user. */
	protected Map<?, ?> newCompte(Long user, double solde) {
		return rest.postForObject("/auth/funding/comptes", Map.of("nomCompte", "Courant", "solde", solde, "uniteCompte", 1,
				"statutCompte", "ACTIF", "utilisateur", Map.of("idUtilisateur", user)), Map.class);
	}

	/**
	 * TestRestTemplate returns 4xx statuses instead of throwing, so they can be compared here.
	 */
	protected HttpStatus status(HttpMethod method, String path) {
		return rest.exchange(path, method, null, String.class).getStatusCode();
	}

	/**
	 * The CRUD job of a resource: creates, reads, updates with the changes, finds it in the paged
	 * list, deletes it; then an unknown id answers 404 and a negative page 400.
	 */
	protected Map<?, ?> assertCrud(String path, String idField, Map<String, ?> created, Map<String, ?> changes) {
		// The PUT carries created, then changes, then the id, because the path has no id. Only the
		// changed fields are checked after reading back. "size=1000" keeps the item on the first
		// page. The second DELETE must also answer 404. The returned map is the read made before
		// deletion.
		Map<?, ?> saved = rest.postForObject(path, created, Map.class);
		Object id = saved.get(idField);
		assertThat(id).isNotNull();
		Map<String, Object> updated = new HashMap<>(created);
		updated.putAll(changes);
		updated.put(idField, id);
		rest.put(path, updated);
		Map<?, ?> read = rest.getForObject(path + "/" + id, Map.class);
		changes.forEach((field, value) -> assertThat(read.get(field)).isEqualTo(value));
		List<?> page = (List<?>) rest.getForObject(path + "?size=1000", Map.class).get("content");
		assertThat(page).anyMatch(item -> ((Map<?, ?>) item).get(idField).equals(id));

		rest.delete(path + "/" + id);
		assertThat(status(HttpMethod.GET, path + "/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.DELETE, path + "/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, path + "?page=-1")).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(status(HttpMethod.GET, path + "?size=0")).isEqualTo(HttpStatus.BAD_REQUEST);
		return read;
	}
}
