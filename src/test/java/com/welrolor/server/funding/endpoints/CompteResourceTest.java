/*
 * Runs create, read, update and delete on accounts and account types through the inherited
 * assertCrud helper. It also checks that an account posted with only a name is listed among
 * accounts to activate, while the one made by newCompte is not.
 */
package com.welrolor.server.funding.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Accounts (/auth/funding/comptes), account types (/auth/funding/typecompte) and units.
 */
class CompteResourceTest extends StubbedApplication {

	@Test
	void administersAccounts() {
		// The server fills in dateCreation, since the body carries only the name.
		Map<?, ?> compte = rest.postForObject("/auth/funding/comptes", Map.of("nomCompte", "Epargne"), Map.class);
		assertThat(compte.get("dateCreation")).isNotNull();

		assertCrud("/auth/funding/comptes", "idCompte", Map.of("nomCompte", "Epargne", "solde", 100.0),
				Map.of("nomCompte", "Epargne projet", "solde", 250.0));
	}

	@Test
	void listsTheAccountsToActivate() {
		Long user = newUser();
		// The account posted with only a name is expected in the list. The account from newCompte
		// is expected to be left out.
		Object waiting = rest.postForObject("/auth/funding/comptes", Map.of("nomCompte", "En attente"), Map.class).get("idCompte");
		Object active = newCompte(user, 0).get("idCompte");

		List<?> toActivate = (List<?>) rest.getForObject("/auth/funding/comptes/to-acivate?size=1000", Map.class).get("content");
		assertThat(toActivate).extracting(c -> (Object) ((Map<?, ?>) c).get("idCompte")).contains(waiting).doesNotContain(active);
	}

	@Test
	void administersAccountTypes() {
		assertCrud("/auth/funding/typecompte", "idTypeCompte", Map.of("nom", "Courant", "libelle", "Compte courant"),
				Map.of("libelle", "Compte courant XAF", "parDefaut", true));
		// The all/typescomptes path answers with an array rather than a page, so it is read as
		// Map[].
		rest.postForObject("/auth/funding/typecompte", Map.of("nom", "Titres"), Map.class);
		assertThat(rest.getForObject("/auth/funding/typecompte/all/typescomptes", Map[].class))
				.extracting(t -> (Object) t.get("nom")).contains("Titres");
	}
}
