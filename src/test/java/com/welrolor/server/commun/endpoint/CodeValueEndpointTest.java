/*
 * Exercises the code-value endpoints against seeded codes. Values are listed by code identifier
 * and by code id, with their order and fields checked. A value is then created, shown, updated and
 * deleted through the create, show, update and delete paths. Code ids come from CodeRepository by
 * identifier, so the test does not rely on generated numbers.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.repository.CodeRepository;

import java.net.URI;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class CodeValueEndpointTest extends StubbedApplication {

	@Autowired
	CodeRepository codeRepository;

	@Test
	void listsTheValuesOfACodeWithTheirFields() {
		// This listing path has no /auth prefix; containsExactly fixes both the three values and
		// their order.
		Map<?, ?>[] values = rest.getForObject("/sn/user/code_values/code/identifier/ROLE_SUR_COMPTE", Map[].class);
		assertThat(values).extracting(v -> (Object) v.get("codeValue")).containsExactly("OWNER", "MAIN", "AUXILARY");
		assertThat(values[0].get("description")).isEqualTo("Renvoit au propriétaire d'un actif");

		Long id = codeRepository.findByIdentifier("SENS_MOUVEMENT").getId();
		assertThat(rest.getForObject("/auth/sn/user/code_values/code/" + id, Map[].class))
				.extracting(v -> (Object) v.get("codeValue")).containsExactly("DEBIT", "CREDIT");
		// Only a lower bound, since other test classes sharing the database add values.
		assertThat(rest.getForObject("/auth/sn/user/code_values", Map[].class)).hasSizeGreaterThanOrEqualTo(12);
	}

	@Test
	void createsShowsUpdatesAndDeletesAValue() {
		Long code = codeRepository.findByIdentifier("TYPE_PIECES").getId();
		URI location = rest.postForLocation("/auth/sn/user/code_values/create",
				Map.of("codeValue", "Permis", "description", "Permis de conduire", "code", Map.of("id", code)));
		String id = location.getPath().replaceAll(".*/", "");
		String show = "/auth/sn/user/code_values/show/" + id;
		assertThat(rest.getForObject(show, Map.class).get("codeValue")).isEqualTo("Permis");

		// The id travels as a number in the body and as text in the path.
		rest.put("/auth/sn/user/code_values/update/" + id,
				Map.of("id", Long.valueOf(id), "codeValue", "Permis B", "code", Map.of("id", code)));
		assertThat(rest.getForObject(show, Map.class).get("codeValue")).isEqualTo("Permis B");

		rest.delete("/auth/sn/user/code_values/delete/" + id);
		assertThat(rest.getForEntity(show, Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}
}
