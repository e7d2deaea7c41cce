/*
 * Tests offers on the funding endpoints and the assets they pledge. Each test makes a fresh user
 * and account, buys assets through ActifResourceTest.buy, and posts offers built by offre with
 * dates around the current time. The available helper reads how much of the account's assets is
 * still free. The figures checked fit one asset pledged for each started 2000 of an offer's
 * amount, with each free asset counting 2000 in the available amount.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class OffreResourceTest extends StubbedApplication {

	/**
	 * One day in milliseconds, for dates set relative to now.
	 */
	static final long DAY = 86_400_000L;

	/**
	 * Offer body with secable true and both dates as epoch milliseconds.
	 */
	static Map<String, Object> offre(Long user, double montant, double remuneration, long emission, long cloture) {
		return Map.of("dateEmission", emission, "dateCloture", cloture, "montant", montant, "remuneration", remuneration,
				"secable", true, "utilisateur", Map.of("idUtilisateur", user));
	}

	private Double available(Map<?, ?> compte) {
		return rest.getForObject("/auth/funding/actifs/" + compte.get("idCompte") + "/available", Double.class);
	}

	@Test
	void pledgesOneAssetPerStartedSliceOfTheAmount() {
		Long user = newUser();
		Map<?, ?> compte = newCompte(user, 10000.0);
		ActifResourceTest.buy(rest, user, compte, 3);
		long now = System.currentTimeMillis();

		// 3000 starts two slices, so two of the three assets are pledged and one free asset is
		// left.
		Map<?, ?> offre = rest.postForObject("/auth/funding/offres", offre(user, 3000.0, 5.0, now - DAY, now + 30 * DAY), Map.class);

		assertThat(available(compte)).isEqualTo(2000.0);
		// Asks for up to 1000 assets and keeps those of this account with nanti true.
		List<Map<?, ?>> pledged = Stream.of(rest.getForObject("/auth/funding/actifs?size=1000", Map[].class)).<Map<?, ?>>map(a -> a)
				.filter(a -> ((Map<?, ?>) a.get("compte")).get("idCompte").equals(compte.get("idCompte")) && a.get("nanti").equals(true)).toList();
		assertThat(pledged).hasSize(2);
		// A pledged asset lists this offer as the only one it backs.
		assertThat(rest.getForObject("/auth/funding/actifs/" + pledged.get(0).get("id") + "/offres", Map[].class))
				.extracting(o -> (Object) o.get("idOffre")).containsExactly(offre.get("idOffre"));

		// 4000 more would need two assets where one is left
		assertThat(rest.postForEntity("/auth/funding/offres", offre(user, 4000.0, 5.0, now - DAY, now + 30 * DAY), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
		// The refused offer pledged nothing, so the amount free is still 2000.
		assertThat(available(compte)).isEqualTo(2000.0);
	}

	/**
	 * Posts a coverage of the given offer already marked nanti and returns its id.
	 */
	private Object pledgedCouvre(Object offre) {
		return rest.postForObject("/auth/funding/couvres", Map.of("montantVerse", 1000.0, "remuneration", 50.0, "baseRemuneration", 500.0,
				"nanti", true, "accepte", false, "offre", Map.of("idOffre", offre)), Map.class).get("idCouvre");
	}

	private Object nanti(Object couvre) {
		return rest.getForObject("/auth/funding/couvres/" + couvre, Map.class).get("nanti");
	}

	@Test
	void releasesThePledgedCoveragesAndAssetsOfOpenOffersOnly() {
		Long user = newUser();
		Map<?, ?> compte = newCompte(user, 4000.0);
		ActifResourceTest.buy(rest, user, compte, 2);
		Long closedUser = newUser();
		Map<?, ?> closedCompte = newCompte(closedUser, 2000.0);
		ActifResourceTest.buy(rest, closedUser, closedCompte, 1);
		long now = System.currentTimeMillis();
		Object open = rest.postForObject("/auth/funding/offres", offre(user, 4000.0, 5.0, now - DAY, now + 30 * DAY), Map.class).get("idOffre");
		// emitted after the open offer, and already closed
		Object closed = rest.postForObject("/auth/funding/offres", offre(closedUser, 1000.0, 5.0, now - DAY / 2, now - DAY / 4), Map.class).get("idOffre");
		// 4000 starts two slices, so both assets are pledged and nothing is free.
		assertThat(available(compte)).isEqualTo(0.0);
		Object openCouvre = pledgedCouvre(open), closedCouvre = pledgedCouvre(closed);

		// The release is started by a GET and answers 200.
		assertThat(status(HttpMethod.GET, "/auth/funding/offres/liberer-bg")).isEqualTo(HttpStatus.OK);

		// Only the open offer's coverage and assets are released; the closed one keeps its asset
		// pledged, and the release leaves the balance at 4000.
		assertThat(nanti(openCouvre)).isEqualTo(false);
		assertThat(nanti(closedCouvre)).isEqualTo(true);
		assertThat(available(compte)).isEqualTo(4000.0);
		assertThat(rest.getForObject("/auth/funding/comptes/" + compte.get("idCompte"), Map.class).get("solde")).isEqualTo(4000.0);
		assertThat(available(closedCompte)).isEqualTo(0.0);
	}

	@Test
	void refusesBadDatesAndAmounts() {
		Long user = newUser();
		long now = System.currentTimeMillis();
		// Each call breaks one rule: emission after closing, a zero amount, then a negative
		// remuneration.
		assertThat(rest.postForEntity("/auth/funding/offres", offre(user, 1000.0, 5.0, now + DAY, now), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.postForEntity("/auth/funding/offres", offre(user, 0.0, 5.0, now, now + DAY), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.postForEntity("/auth/funding/offres", offre(user, 1000.0, -1.0, now, now + DAY), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	void administersOffers() {
		long now = System.currentTimeMillis();
		Long user = newUser();
		Map<?, ?> compte = newCompte(user, 2000.0);
		ActifResourceTest.buy(rest, user, compte, 1);
		assertCrud("/auth/funding/offres", "idOffre", offre(user, 1000.0, 3.0, now, now + DAY), Map.of("montant", 1500.0, "remuneration", 4.0));
		// the deleted offer's asset is free again
		assertThat(available(compte)).isEqualTo(2000.0);
	}
}
