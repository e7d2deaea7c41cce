/*
 * Exercises the guarantee-asset endpoints: buying assets with an account, the balance and
 * available amount afterwards, the purchase movement, and updating, reading and deleting one
 * asset. The other funding tests reuse buy to give a lender assets before it makes offers.
 * actifsOf fetches one large page of assets and keeps those whose account id matches.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class ActifResourceTest extends StubbedApplication {

	/** Buys guarantee assets of 2000 each for the account of the user. */
	static Map<?, ?> buy(TestRestTemplate rest, Long user, Map<?, ?> compte, int assets) {
		// Both amount and token encode the asset count, so three assets send 6000.0 and "3". The
		// user id goes under both the utilisateur and user keys.
		Map<String, Object> transaction = Map.of("compte", compte, "amount", 2000.0 * assets, "token", String.valueOf(assets),
				"utilisateur", Map.of("idUtilisateur", user), "user", Map.of("idUtilisateur", user), "date", System.currentTimeMillis());
		return rest.postForObject("/auth/funding/actifs", transaction, Map.class);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> actifsOf(Object compte) {
		// Asks for up to 1000 assets in one page, then filters them by the nested compte's
		// idCompte.
		return Stream.of(rest.getForObject("/auth/funding/actifs?size=1000", Map[].class)).map(a -> (Map<String, Object>) a)
				.filter(a -> ((Map<?, ?>) a.get("compte")).get("idCompte").equals(compte)).toList();
	}

	@Test
	void buysGuaranteeAssetsWithTheAccount() {
		Long user = newUser();
		Map<?, ?> compte = newCompte(user, 10000.0);

		// Buying three assets takes 10000 down to a balance of 4000. The 6000 spent shows as the
		// available amount and as an ACHAT BG movement.
		Map<?, ?> activated = buy(rest, user, compte, 3);

		assertThat(activated.get("idCompte")).isEqualTo(compte.get("idCompte"));
		assertThat(activated.get("solde")).isEqualTo(4000.0);
		assertThat(actifsOf(compte.get("idCompte"))).hasSize(3).allMatch(a -> a.get("typeActif").equals("ACTIF"));
		assertThat(rest.getForObject("/auth/funding/actifs/" + compte.get("idCompte") + "/available", Double.class)).isEqualTo(6000.0);
		List<?> mouvements = (List<?>) rest.getForObject("/auth/funding/mouvements", Map.class).get("content");
		assertThat(mouvements).anyMatch(m -> ((Map<?, ?>) m).get("type").equals("ACHAT BG") && ((Map<?, ?>) m).get("montant").equals(6000.0));
	}

	@Test
	void paysWithTheStoredAccountWithinItsBalance() {
		Long user = newUser();
		// This mutable copy has its solde raised to 999999. The reply's 8000 (10000 - 2000) shows
		// that the stored balance is debited, not the body's.
		Map<Object, Object> compte = new HashMap<>(newCompte(user, 10000.0));
		compte.put("solde", 999999.0);
		assertThat(buy(rest, user, compte, 1).get("solde")).isEqualTo(8000.0);

		// A token that is not a number fails. A payment of 10000 for five assets is more than the
		// stored 8000 and is refused with 400. Both leave the balance and the asset count
		// unchanged.
		assertThat(rest.postForEntity("/auth/funding/actifs", Map.of("compte", compte, "amount", 2000.0, "token", "un"), Map.class)
				.getStatusCode().isError()).isTrue();
		assertThat(rest.postForEntity("/auth/funding/actifs", Map.of("compte", compte, "amount", 10000.0, "token", "5"), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);

		assertThat(rest.getForObject("/auth/funding/comptes/" + compte.get("idCompte"), Map.class).get("solde")).isEqualTo(8000.0);
		assertThat(actifsOf(compte.get("idCompte"))).hasSize(1);
	}

	@Test
	void updatesReadsAndDeletesAnAsset() {
		Long user = newUser();
		Map<?, ?> compte = newCompte(user, 2000.0);
		buy(rest, user, compte, 1);
		// The asset is copied into a HashMap so its fields can be changed for the update.
		Map<String, Object> actif = new HashMap<>(actifsOf(compte.get("idCompte")).get(0));
		Object id = actif.get("id");

		// a page of one holds the newest asset
		assertThat(rest.getForObject("/auth/funding/actifs?size=1", Map[].class)).extracting(a -> a.get("id")).containsExactly(id);

		actif.put("typeActif", "ACTIF BG");
		rest.put("/auth/funding/actifs", actif);
		assertThat(rest.getForObject("/auth/funding/actifs/" + id, Map.class).get("typeActif")).isEqualTo("ACTIF BG");

		// Without dateCreation, the same update is refused with 400.
		actif.remove("dateCreation");
		assertThat(rest.exchange("/auth/funding/actifs", HttpMethod.PUT, new HttpEntity<>(actif), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);

		rest.delete("/auth/funding/actifs/" + id);
		// After the delete, both the asset and its offers answer 404.
		assertThat(status(HttpMethod.GET, "/auth/funding/actifs/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, "/auth/funding/actifs/" + id + "/offres")).isEqualTo(HttpStatus.NOT_FOUND);
	}
}
