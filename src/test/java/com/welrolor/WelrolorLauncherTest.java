package com.welrolor;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WelrolorLauncherTest {

	@Autowired
	TestRestTemplate rest;

	@Test
	void startsSeeded() {
		Map<?, ?>[] unites = rest.getForObject("/auth/funding/unite", Map[].class);
		assertThat(unites).extracting(u -> (Object) u.get("nom"))
				.containsExactly("XAF", "EUR", "Metre cube", "Centimetre cube", "Kilogramme", "Gramme");
	}
}
