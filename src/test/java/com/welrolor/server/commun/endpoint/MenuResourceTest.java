/*
 * Covers /auth/commun/menus: the full list, lookup by slug, update by PUT, and refusal of a PUT
 * without id. The count of 18 and the labels come from seed data. The update changes the shared
 * market-place menu, so later readers in the same application see "Marché" and checked false.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class MenuResourceTest extends StubbedApplication {

	@Test
	void listsFindsAndUpdatesMenus() {
		assertThat(rest.getForObject("/auth/commun/menus", Map[].class)).hasSize(18);

		Map<?, ?> menu = rest.getForObject("/auth/commun/menus/market-place", Map.class);
		assertThat(menu.get("label")).isEqualTo("Market place");
		assertThat(menu.get("checked")).isEqualTo(true);

		rest.put("/auth/commun/menus", Map.of("id", menu.get("id"), "label", "Marché", "slug", "market-place", "checked", false));
		Map<?, ?> updated = rest.getForObject("/auth/commun/menus/market-place", Map.class);
		assertThat(updated.get("label")).isEqualTo("Marché");
		assertThat(updated.get("checked")).isEqualTo(false);
	}

	@Test
	void answersTheFirstMenuSavedUnderASlugThatIsSavedTwice() {
		// updateProfile and creation-compte are each seeded twice; the lookup answers the first
		// saved, whose label is checked.
		assertThat(rest.getForObject("/auth/commun/menus/updateProfile", Map.class).get("label")).isEqualTo("Mise à jour du profil");
		assertThat(rest.getForObject("/auth/commun/menus/creation-compte", Map.class).get("label")).isEqualTo("Nouveau compte");
	}

	@Test
	void refusesAPutWithoutIdAndAddsNoMenu() {
		// Counts first, so the check compares with the size before the PUT rather than a fixed
		// number.
		int menus = rest.getForObject("/auth/commun/menus", Map[].class).length;
		assertThat(rest.exchange("/auth/commun/menus", HttpMethod.PUT, new HttpEntity<>(Map.of("label", "Nouveau", "slug", "nouveau")),
				Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.getForObject("/auth/commun/menus", Map[].class)).hasSize(menus);
	}
}
