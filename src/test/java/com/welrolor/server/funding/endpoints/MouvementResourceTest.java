/*
 * Tests card credits posted to the movements endpoint, with the payment answer set per test
 * through stripe.answerPaid. Helpers open an account with a starting balance, post a credit with
 * the tok_visa token in eur, and read the page of movements. The tests check that an unpaid charge
 * changes neither the balance nor the movements. They check that a paid one adds to the stored
 * balance and records a CREDIT movement, and that a movement can be updated, read and deleted.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

@SuppressWarnings("unchecked")
class MouvementResourceTest extends StubbedApplication {

	/**
	 * Resets the payment answer after every test, since refusesACardCreditThatIsNotPaid never sets
	 * it and relies on unpaid.
	 */
	@AfterEach
	void unpaid() {
		stripe.answerPaid(false);
	}

	private Map<?, ?> compte(double solde) {
		return rest.postForObject("/auth/funding/comptes", Map.of("nomCompte", "Courant", "solde", solde), Map.class);
	}

	private ResponseEntity<Map> credit(Map<?, ?> compte, double amount) {
		return rest.postForEntity("/auth/funding/mouvements", Map.of("compte", compte, "amount", amount,
				"token", "tok_visa", "currency", "eur", "date", System.currentTimeMillis()), Map.class);
	}

	private List<?> mouvements() {
		// Movements come back as a page, so the list is read from its content field.
		return (List<?>) rest.getForObject("/auth/funding/mouvements", Map.class).get("content");
	}

	@Test
	void refusesACardCreditThatIsNotPaid() {
		Map<?, ?> compte = compte(100.0);
		// Counting first lets the last check hold whatever movements other tests already made.
		int before = mouvements().size();

		ResponseEntity<Map> answer = credit(compte, 50.0);

		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(answer.getBody().get("message")).isEqualTo("Sorry, payment could not be done");
		assertThat(rest.getForObject("/auth/funding/comptes/" + compte.get("idCompte"), Map.class).get("solde")).isEqualTo(100.0);
		assertThat(mouvements()).hasSize(before);
	}

	@Test
	void creditsTheAccountWhenTheChargeIsPaid() {
		Map<?, ?> compte = compte(100.0);
		stripe.answerPaid(true);

		ResponseEntity<Map> answer = credit(compte, 50.0);

		assertThat(answer.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(answer.getBody().get("solde")).isEqualTo(150.0);
		assertThat(rest.getForObject("/auth/funding/comptes/" + compte.get("idCompte"), Map.class).get("solde")).isEqualTo(150.0);
		// Takes the first listed movement as the one just credited, which assumes the newest is
		// listed first.
		Map<?, ?> mouvement = (Map<?, ?>) mouvements().get(0);
		assertThat(mouvement.get("type")).isEqualTo("CREDIT");
		assertThat(mouvement.get("montant")).isEqualTo(50.0);
		assertThat((String) mouvement.get("reference")).startsWith("ch_");

		// the stored balance is credited, and a request without an account is refused before any charge
		Map<Object, Object> altered = new HashMap<>(compte);
		altered.put("solde", 999999.0);
		// The 999999.0 balance sent with the account is not used: the stored 150 plus 50 gives
		// 200.
		assertThat(credit(altered, 50.0).getBody().get("solde")).isEqualTo(200.0);
		ResponseEntity<Map> noCompte = rest.postForEntity("/auth/funding/mouvements", Map.of("amount", 5.0, "token", "tok_visa"), Map.class);
		assertThat(noCompte.getBody().get("message")).isEqualTo("Sorry, there is an error on your data");
	}

	@Test
	void updatesReadsAndDeletesAMovement() {
		stripe.answerPaid(true);
		credit(compte(10.0), 5.0);
		// A mutable copy, so the type can be changed and the whole movement sent back by put.
		Map<String, Object> mouvement = new HashMap<>((Map<String, Object>) mouvements().get(0));
		Object id = mouvement.get("idMouvement");

		mouvement.put("type", "CREDIT CARTE");
		rest.put("/auth/funding/mouvements", mouvement);
		assertThat(rest.getForObject("/auth/funding/mouvements/" + id, Map.class).get("type")).isEqualTo("CREDIT CARTE");

		rest.delete("/auth/funding/mouvements/" + id);
		// Once deleted, a read and a second delete both give 404, and a negative page number gives
		// 400.
		assertThat(status(HttpMethod.GET, "/auth/funding/mouvements/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.DELETE, "/auth/funding/mouvements/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, "/auth/funding/mouvements?page=-1")).isEqualTo(HttpStatus.BAD_REQUEST);
	}
}
