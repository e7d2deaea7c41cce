/*
 * Checks that startup seeding leaves exactly six units, in this order, behind /auth/funding/unite.
 */
package com.welrolor;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;

class WelrolorLauncherTest extends StubbedApplication {

	@Test
	void startsSeeded() {
		Map<?, ?>[] unites = rest.getForObject("/auth/funding/unite", Map[].class);
		// containsExactly also fails on an extra unit or another order.
		assertThat(unites).extracting(u -> (Object) u.get("nom"))
				.containsExactly("XAF", "EUR", "Metre cube", "Centimetre cube", "Kilogramme", "Gramme");
	}
}
