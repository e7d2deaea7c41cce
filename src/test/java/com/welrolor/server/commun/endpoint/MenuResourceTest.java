package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;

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
}
