/*
 * Covers funding requests: creation with its computed fields and notification, refusal of bad
 * dates and amounts, create-read-update-delete, period counting, and the offers proposed for a
 * request. demande builds requests with an amortization unit looked up by code value, opening on
 * OUVERTURE unless another date is given. In the proposing tests, offers come from
 * OffreResourceTest.offre after the lender buys assets with ActifResourceTest.buy.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.repository.CodeValueRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class DemandeFinancementResourceTest extends StubbedApplication {

	/**
	 * One day in milliseconds.
	 */
	static final long DAY = 86_400_000L;
	/** 2040-01-01: no offer of another test is open then */
	static final long OUVERTURE = 2_208_988_800_000L;

	@Autowired
	CodeValueRepository codeValueRepository;

	private Map<String, Object> demande(Long user, double montant, String type, long duree, long periode) {
		return demande(user, montant, type, duree, periode, OUVERTURE);
	}

	/**
	 * The request closes 30 days after it opens and has a remuneration of 10. The amortization
	 * type is sent as the id of the stored code value named by type, such as Jours or Mois.
	 */
	private Map<String, Object> demande(Long user, double montant, String type, long duree, long periode, long ouverture) {
		Map<String, Object> demande = new HashMap<>(Map.of("titre", "Achat", "dateOuverture", ouverture, "dateCloture", ouverture + 30 * DAY,
				"montant", montant, "remuneration", 10.0, "dureeAmortissement", duree, "periodeAmortissement", periode,
				"utilisateur", Map.of("idUtilisateur", user)));
		demande.put("typeAmortissement", Map.of("id", codeValueRepository.findByCodeValue(type).getId()));
		return demande;
	}

	@Test
	void createsARequestAndNotifiesIt() {
		Long user = newUser();
		// A new request starts at etatFinancement 0, with nombreActifEquivalent 16000 for 8000
		// over 10 days in periods of 5.
		Map<?, ?> df = rest.postForObject("/auth/funding/demandes-financements", demande(user, 8000.0, "Jours", 10, 5), Map.class);

		assertThat(df.get("etatFinancement")).isEqualTo(0.0);
		assertThat(df.get("nombreActifEquivalent")).isEqualTo(16000.0);
		// The notifications are read as another new user. createur is compared with
		// user.intValue() because Jackson reads a small JSON number inside a Map as an Integer,
		// which would not equal a Long.
		assertThat(rest.getForObject("/auth/commun/notifications/" + newUser() + "/utilisateurs/code?code=DEMANDE_FINANCEMENT", Map[].class))
				.anyMatch(n -> n.get("identifiant").equals(df.get("idDemandeFinancement")) && n.get("createur").equals(user.intValue()));
	}

	@Test
	void refusesBadDatesAndAmounts() {
		Map<String, Object> dates = demande(newUser(), 8000.0, "Jours", 10, 5);
		// A closing date one day before the opening, and an amount of 0, are each refused with
		// 400.
		dates.put("dateCloture", OUVERTURE - DAY);
		Map<String, Object> montant = demande(newUser(), 0.0, "Jours", 10, 5);
		for (Map<String, Object> demande : List.of(dates, montant)) {
			assertThat(rest.postForEntity("/auth/funding/demandes-financements", demande, Map.class).getStatusCode())
					.isEqualTo(HttpStatus.BAD_REQUEST);
		}
	}

	@Test
	void administersRequests() {
		assertCrud("/auth/funding/demandes-financements", "idDemandeFinancement", demande(newUser(), 4000.0, "Mois", 12, 3),
				Map.of("titre", "Achat de matériel", "montant", 6000.0));
	}

	@Test
	void countsThePeriods() {
		// The expected counts fix the result for each unit: 9 days in periods of 2 give 5, and 12
		// months in periods of 4 give 4.
		Object jours = rest.postForObject("/auth/funding/demandes-financements", demande(newUser(), 4000.0, "Jours", 9, 2), Map.class)
				.get("idDemandeFinancement");
		Object mois = rest.postForObject("/auth/funding/demandes-financements", demande(newUser(), 4000.0, "Mois", 12, 4), Map.class)
				.get("idDemandeFinancement");
		assertThat(rest.getForObject("/auth/funding/demandes-financements/number-periode?id=" + jours, Integer.class)).isEqualTo(5);
		assertThat(rest.getForObject("/auth/funding/demandes-financements/number-periode?id=" + mois, Integer.class)).isEqualTo(4);
	}

	@Test
	void proposesOpenOffersByAmountAndRemuneration() {
		Long lender = newUser();
		// The 13 assets use all of the 26000, and the five offers below also total 26000.
		ActifResourceTest.buy(rest, lender, newCompte(lender, 26000.0), 13);
		String offres = "/auth/funding/offres";
		// cheap and dear open a day before the request. The 2000 offer is a single asset, the
		// offer at 20.0 is above the request's remuneration of 10, and the last offer opens a day
		// after the request.
		Object cheap = rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 4.0, OUVERTURE - DAY, OUVERTURE + 10 * DAY), Map.class).get("idOffre");
		Object dear = rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 8.0, OUVERTURE - DAY, OUVERTURE + 10 * DAY), Map.class).get("idOffre");
		rest.postForObject(offres, OffreResourceTest.offre(lender, 2000.0, 1.0, OUVERTURE - DAY, OUVERTURE + 10 * DAY), Map.class);
		rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 20.0, OUVERTURE - DAY, OUVERTURE + 10 * DAY), Map.class);
		rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 2.0, OUVERTURE + DAY, OUVERTURE + 10 * DAY), Map.class);
		// 4000 is two assets over one period
		Object id = rest.postForObject("/auth/funding/demandes-financements", demande(newUser(), 4000.0, "Jours", 1, 2), Map.class)
				.get("idDemandeFinancement");

		// Only cheap is proposed for the single period, while the period endpoint lists both cheap
		// and dear. An unknown request id gives 404.
		assertThat(rest.getForObject("/auth/funding/demandes-financements/" + id + "/proposing", Map[].class))
				.extracting(o -> (Object) o.get("idOffre")).containsExactly(cheap);
		assertThat(rest.getForObject("/auth/funding/demandes-financements/" + id + "/proposing/1/periode", Map[].class))
				.extracting(o -> (Object) o.get("idOffre")).containsExactlyInAnyOrder(cheap, dear);
		assertThat(rest.getForEntity("/auth/funding/demandes-financements/987654/proposing", Map.class).getStatusCode())
				.isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void proposesForEachPeriodAnOfferOpenAllThePeriodForItsShareOfTheAssets() {
		// Opens 100 days after OUVERTURE, away from the dates of the test above.
		long ouverture = OUVERTURE + 100 * DAY;
		Long lender = newUser();
		// The 8 assets use all of the 16000, which is also the total of the three offers.
		ActifResourceTest.buy(rest, lender, newCompte(lender, 16000.0), 8);
		String offres = "/auth/funding/offres";
		Object three = rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 5.0, ouverture - DAY, ouverture + 10 * DAY), Map.class).get("idOffre");
		Object two = rest.postForObject(offres, OffreResourceTest.offre(lender, 4000.0, 4.0, ouverture - DAY, ouverture + 10 * DAY), Map.class).get("idOffre");
		// closes within the first period of two days
		rest.postForObject(offres, OffreResourceTest.offre(lender, 6000.0, 1.0, ouverture - DAY, ouverture + DAY), Map.class);
		// 14000 is seven assets over three periods of two days: 3, 2 and 2
		Object id = rest.postForObject("/auth/funding/demandes-financements", demande(newUser(), 14000.0, "Jours", 4, 2, ouverture), Map.class)
				.get("idDemandeFinancement");

		// Period one needs three assets, and only the 6000 offer holds that many. Periods two and
		// three need two assets each, and the 4000 offer at the lower rate of 4.0 is proposed for
		// both. For period three, both offers still fit.
		assertThat(rest.getForObject("/auth/funding/demandes-financements/" + id + "/proposing", Map[].class))
				.extracting(o -> (Object) o.get("idOffre")).containsExactly(three, two, two);
		assertThat(rest.getForObject("/auth/funding/demandes-financements/" + id + "/proposing/3/periode", Map[].class))
				.extracting(o -> (Object) o.get("idOffre")).containsExactlyInAnyOrder(three, two);
	}
}
