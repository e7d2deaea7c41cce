/*
 * Drives coverages, which link a lender's offer to a borrower's funding request, and the pledges
 * settled by restitutions. Before each test, a lender with a 5000 account buys two assets, leaving
 * 1000, and offers 3000 at 5.0 for one day. A borrower with a 5000 account asks for 8000. Tests
 * post coverages built by couvre, repay through the rembourser path, then accept or pledge them.
 * Balances and movements are read back from the stored accounts. Several calls send altered
 * bodies, and the expected results show that stored values are used.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Coverages (/auth/funding/couvres) and pledges (/auth/funding/nantissements).
 */
class CouvreResourceTest extends StubbedApplication {

	/**
	 * These fields are set anew by the setup before each test. offre and demande hold only the
	 * ids.
	 */
	Long lender;
	Map<?, ?> lenderCompte;
	Map<?, ?> borrowerCompte;
	Object offre;
	Object demande;

	@BeforeEach
	void offreEtDemande() {
		lender = newUser();
		Long borrower = newUser();
		lenderCompte = newCompte(lender, 5000.0);
		// Two assets at 2000 leave the lender's account at 1000, the starting point for the lender
		// balances checked below.
		ActifResourceTest.buy(rest, lender, lenderCompte, 2);
		borrowerCompte = newCompte(borrower, 5000.0);
		long now = System.currentTimeMillis();
		// The offer opens now and closes one day (86,400,000 ms) later.
		offre = rest.postForObject("/auth/funding/offres", OffreResourceTest.offre(lender, 3000.0, 5.0, now, now + 86_400_000L), Map.class).get("idOffre");
		// The request closes one millisecond after it opens, and only its id is kept.
		demande = rest.postForObject("/auth/funding/demandes-financements", Map.of("titre", "Stock", "dateOuverture", now, "dateCloture", now + 1,
				"montant", 8000.0, "remuneration", 10.0, "dureeAmortissement", 10, "periodeAmortissement", 5,
				"utilisateur", Map.of("idUtilisateur", borrower)), Map.class).get("idDemandeFinancement");
	}

	/**
	 * Returns a HashMap so tests can add or replace keys. The request and offer are referenced by
	 * id only, and nanti and accepte start false.
	 */
	private Map<String, Object> couvre(double montantVerse, double remuneration, double base) {
		return new HashMap<>(Map.of("montantVerse", montantVerse, "remuneration", remuneration, "baseRemuneration", base,
				"nanti", false, "accepte", false, "demandeFinancement", Map.of("idDemandeFinancement", demande), "offre", Map.of("idOffre", offre)));
	}

	private Object solde(Map<?, ?> compte) {
		return rest.getForObject("/auth/funding/comptes/" + compte.get("idCompte"), Map.class).get("solde");
	}

	/** The account id and type of every movement, as "id type". */
	private List<String> mouvements() {
		// A movement without an account becomes "null type", so it stays in the list instead of
		// causing a failure.
		return ((List<?>) rest.getForObject("/auth/funding/mouvements?size=1000", Map.class).get("content")).stream().map(m -> (Map<?, ?>) m)
				.map(m -> (m.get("compte") == null ? null : ((Map<?, ?>) m.get("compte")).get("idCompte")) + " " + m.get("type")).toList();
	}

	@Test
	void createsReadsAndDeletesACoverage() {
		Object id = rest.postForObject("/auth/funding/couvres", couvre(1000.0, 50.0, 500.0), Map.class).get("idCouvre");

		// The new coverage must be the only one linked to this test's new offer and request, while
		// the paged list only has to include it.
		assertThat(rest.getForObject("/auth/funding/offres/" + offre + "/couvres", Map[].class)).extracting(c -> (Object) c.get("idCouvre")).containsExactly(id);
		assertThat(rest.getForObject("/auth/funding/demandes-financements/" + demande + "/couverture", Map[].class))
				.extracting(c -> (Object) c.get("idCouvre")).containsExactly(id);
		assertThat((List<?>) rest.getForObject("/auth/funding/couvres", Map.class).get("content")).anyMatch(c -> ((Map<?, ?>) c).get("idCouvre").equals(id));

		// DELETE answers with the removed coverage, which then gives 404. A page size of 0 is
		// refused with 400.
		assertThat(rest.exchange("/auth/funding/couvres/" + id, HttpMethod.DELETE, null, Map.class).getBody().get("idCouvre")).isEqualTo(id);
		assertThat(status(HttpMethod.GET, "/auth/funding/couvres/" + id)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, "/auth/funding/couvres?size=0")).isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	void refusesACoverageWithoutRequestNorOfferOrWithANegativeAmount() {
		// Neither a coverage with no request and no offer, nor one with a negative paid amount, is
		// stored.
		Map<String, Object> orphan = couvre(1000.0, 50.0, 500.0);
		orphan.remove("offre");
		orphan.remove("demandeFinancement");
		assertThat(rest.postForEntity("/auth/funding/couvres", orphan, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.postForEntity("/auth/funding/couvres", couvre(-1.0, 50.0, 500.0), Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	void repaysAndPaysTheLenderOnceTheBaseIsCovered() {
		// montantVerse 1000 is above the base of 500. Repaying 300 takes the borrower from 5000 to
		// 4700 and pays the lender the remuneration of 50, from 1000 to 1050. These show up as
		// DEBIT and REMUNERATION movements.
		Map<String, Object> couvre = couvre(1000.0, 50.0, 500.0);
		couvre.put("offre", Map.of("idOffre", offre, "utilisateur", Map.of("idUtilisateur", lender)));
		couvre.put("idCouvre", rest.postForObject("/auth/funding/couvres", couvre, Map.class).get("idCouvre"));

		rest.postForObject("/auth/funding/couvres/rembourser/" + borrowerCompte.get("idCompte") + "/300", couvre, Map.class);

		assertThat(solde(borrowerCompte)).isEqualTo(4700.0);
		assertThat(solde(lenderCompte)).isEqualTo(1050.0);
		assertThat(mouvements()).contains(borrowerCompte.get("idCompte") + " DEBIT", lenderCompte.get("idCompte") + " REMUNERATION");
	}

	@Test
	void repaysWithoutPayingTheLenderBeforeTheBaseIsCovered() {
		// montantVerse 100 stays below the base of 500. The borrower still pays 300, but the
		// lender stays at 1000.
		Map<String, Object> couvre = couvre(100.0, 50.0, 500.0);
		couvre.put("idCouvre", rest.postForObject("/auth/funding/couvres", couvre, Map.class).get("idCouvre"));
		String rembourser = "/auth/funding/couvres/rembourser/" + borrowerCompte.get("idCompte") + "/";

		rest.postForObject(rembourser + "300", couvre, Map.class);

		assertThat(solde(borrowerCompte)).isEqualTo(4700.0);
		assertThat(solde(lenderCompte)).isEqualTo(1000.0);

		// the stored remuneration and base decide, not the body's; an amount must be positive and covered
		couvre.putAll(Map.of("montantVerse", 1000.0, "remuneration", 90000.0, "baseRemuneration", 0.0));
		// Only the stored remuneration of 50 reaches the lender, not the body's 90000.
		rest.postForObject(rembourser + "300", couvre, Map.class);
		assertThat(solde(lenderCompte)).isEqualTo(1050.0);
		// A negative amount and one above the borrower's remaining balance are both refused. The
		// final 4400 (5000 - 300 - 300) shows that neither one was debited.
		for (String montant : new String[] {"-300", "9000"}) {
			assertThat(rest.postForEntity(rembourser + montant, couvre, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		}
		assertThat(solde(borrowerCompte)).isEqualTo(4400.0);
	}

	@Test
	void creditsTheOfferAmountWhenAPledgedCoverageIsUpdated() {
		Map<String, Object> couvre = couvre(1000.0, 50.0, 500.0);
		couvre.put("idCouvre", rest.postForObject("/auth/funding/couvres", couvre, Map.class).get("idCouvre"));
		// Marks the coverage as pledged and sends an offer amount of 3000.
		couvre.put("nanti", true);
		couvre.put("offre", Map.of("idOffre", offre, "montant", 3000.0));

		rest.put("/auth/funding/couvres/" + lenderCompte.get("idCompte"), couvre);
		// The second update sends 777777. The expected 4000 is the lender's 1000 plus 3000.
		couvre.put("offre", Map.of("idOffre", offre, "montant", 777777.0));
		rest.put("/auth/funding/couvres/" + lenderCompte.get("idCompte"), couvre);

		// the stored offer's amount, once
		assertThat(solde(lenderCompte)).isEqualTo(4000.0);
		assertThat(rest.getForObject("/auth/funding/couvres/" + couvre.get("idCouvre"), Map.class).get("nanti")).isEqualTo(true);
	}

	@Test
	void acceptsADivisibleOfferInPartAndAnotherWhole() {
		// Runs twice on the same offer and request: first as divisible, then as whole.
		for (boolean secable : new boolean[] {true, false}) {
			Map<String, Object> couvre = couvre(1000.0, 50.0, 500.0);
			couvre.put("accepte", true);
			couvre.put("offre", Map.of("idOffre", offre, "montant", 3000.0, "secable", secable));
			couvre.put("demandeFinancement", Map.of("idDemandeFinancement", demande, "montant", 8000.0));

			rest.put("/auth/funding/couvres/accepte", couvre);

			// Divisible: the request goes from 8000 to 9000 and the offer from 3000 to 2000, a
			// change equal to the 1000 paid. Whole: the offer then drops to 0 and the request
			// reaches 11000.
			assertThat(rest.getForObject("/auth/funding/demandes-financements/" + demande, Map.class).get("montant")).isEqualTo(secable ? 9000.0 : 11000.0);
			assertThat(rest.getForObject("/auth/funding/offres/" + offre, Map.class).get("montant")).isEqualTo(secable ? 2000.0 : 0.0);
		}

		// Paying 5000 against an offer sent as 3000 is refused with 400, and the stored coverage
		// keeps accepte false.
		Map<String, Object> tooMuch = couvre(5000.0, 50.0, 500.0);
		tooMuch.put("idCouvre", rest.postForObject("/auth/funding/couvres", tooMuch, Map.class).get("idCouvre"));
		tooMuch.putAll(Map.of("accepte", true, "offre", Map.of("idOffre", offre, "montant", 3000.0, "secable", true),
				"demandeFinancement", Map.of("idDemandeFinancement", demande, "montant", 8000.0)));
		assertThat(rest.exchange("/auth/funding/couvres/accepte", HttpMethod.PUT, new HttpEntity<>(tooMuch), Map.class).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.getForObject("/auth/funding/couvres/" + tooMuch.get("idCouvre"), Map.class).get("accepte")).isEqualTo(false);
	}

	@Test
	void pledgesTheCoverageOnceTheRestitutionsReachItsRemuneration() {
		// With a remuneration of 100, a first restitution of 40 leaves the coverage unpledged.
		// Adding 60 reaches 100 and pledges it with a repayment date.
		Map<String, Object> couvre = couvre(1000.0, 100.0, 500.0);
		Object id = rest.postForObject("/auth/funding/couvres", couvre, Map.class).get("idCouvre");
		couvre.put("idCouvre", id);
		String path = "/auth/funding/nantissements";

		Map<?, ?> first = rest.postForObject(path + "/restitution", Map.of("montant", 40.0, "couvre", couvre), Map.class);
		assertThat(rest.getForObject("/auth/funding/couvres/" + id, Map.class).get("nanti")).isEqualTo(false);
		rest.postForObject(path + "/restitution", Map.of("montant", 60.0, "couvre", couvre), Map.class);
		Map<?, ?> pledged = rest.getForObject("/auth/funding/couvres/" + id, Map.class);
		assertThat(pledged.get("nanti")).isEqualTo(true);
		assertThat(pledged.get("dateRemboursement")).isNotNull();

		// the stored remuneration decides, and a sum that misses it by rounding settles it
		Map<String, Object> cents = couvre(1.0, 0.3, 1.0);
		Object centsId = rest.postForObject("/auth/funding/couvres", cents, Map.class).get("idCouvre");
		rest.postForObject(path + "/restitution", Map.of("montant", 0.1, "couvre", Map.of("idCouvre", centsId, "remuneration", 0.1)), Map.class);
		assertThat(rest.getForObject("/auth/funding/couvres/" + centsId, Map.class).get("nanti")).isEqualTo(false);
		rest.postForObject(path + "/restitution", Map.of("montant", 0.2, "couvre", Map.of("idCouvre", centsId)), Map.class);
		assertThat(rest.getForObject("/auth/funding/couvres/" + centsId, Map.class).get("nanti")).isEqualTo(true);

		Object nantissement = first.get("idNantissement");
		// Updates the first restitution to 45, reads it back, finds it in the page and deletes it.
		// A negative page number is refused with 400.
		rest.put(path, Map.of("idNantissement", nantissement, "montant", 45.0, "couvre", Map.of("idCouvre", id)));
		assertThat(rest.getForObject(path + "/" + nantissement, Map.class).get("montant")).isEqualTo(45.0);
		assertThat((List<?>) rest.getForObject(path, Map.class).get("content")).anyMatch(n -> ((Map<?, ?>) n).get("idNantissement").equals(nantissement));
		rest.delete(path + "/" + nantissement);
		assertThat(status(HttpMethod.GET, path + "/" + nantissement)).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(status(HttpMethod.GET, path + "?page=-1")).isEqualTo(HttpStatus.BAD_REQUEST);
	}
}
