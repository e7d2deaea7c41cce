/*
 * One test takes a code and one value of it through create, update, read by id, list and delete.
 * The other checks, for both resources, three answers: 400 with "Sorry, id is missing" for a PUT
 * without id, and 404 for reading or deleting id 987654. Ids are taken from the create replies, so
 * the tests do not depend on generated numbers.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Administration of codes and code values: /auth/commun/codes and /auth/commun/code-values.
 */
class CodeResourceTest extends StubbedApplication {

	@Test
	void administersACodeAndItsValues() {
		Map<?, ?> code = rest.postForObject("/auth/commun/codes", Map.of("identifier", "TYPE_GARANTIE", "description", "Garanties"), Map.class);
		Object id = code.get("id");
		rest.put("/auth/commun/codes", Map.of("id", id, "identifier", "TYPE_GARANTIE", "description", "Types de garantie"));
		assertThat(rest.getForObject("/auth/commun/codes/" + id, Map.class).get("description")).isEqualTo("Types de garantie");
		assertThat(rest.getForObject("/auth/commun/codes", Map[].class)).extracting(c -> (Object) c.get("identifier")).contains("TYPE_GARANTIE");

		// The value refers to its code by a nested object that holds only the code's id.
		Map<?, ?> value = rest.postForObject("/auth/commun/code-values", Map.of("codeValue", "Caution", "code", Map.of("id", id)), Map.class);
		rest.put("/auth/commun/code-values", Map.of("id", value.get("id"), "codeValue", "Caution bancaire", "code", Map.of("id", id)));
		assertThat(rest.getForObject("/auth/commun/code-values/" + value.get("id"), Map.class).get("codeValue")).isEqualTo("Caution bancaire");
		// Lists the values of the code by code id; containsExactly proves the update replaced the
		// value rather than adding a second one.
		assertThat(rest.getForObject("/auth/commun/code-values/" + id + "/code", Map[].class))
				.extracting(v -> (Object) v.get("codeValue")).containsExactly("Caution bancaire");

		// Deletes the value before its code, which the value references through its many-to-one
		// relation.
		rest.delete("/auth/commun/code-values/" + value.get("id"));
		rest.delete("/auth/commun/codes/" + id);
		assertThat(rest.getForEntity("/auth/commun/codes/" + id, Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void refusesAnUpdateWithoutIdAndAnUnknownId() {
		for (String path : new String[] {"/auth/commun/codes", "/auth/commun/code-values"}) {
			// exchange is used because rest.put returns nothing and would hide the status. The
			// body has a description but no id.
			ResponseEntity<Map> update = rest.exchange(path, HttpMethod.PUT, new HttpEntity<>(Map.of("description", "x")), Map.class);
			assertThat(update.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
			assertThat(update.getBody().get("message")).isEqualTo("Sorry, id is missing");
			assertThat(rest.getForEntity(path + "/987654", Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
			assertThat(rest.exchange(path + "/987654", HttpMethod.DELETE, null, Map.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		}
	}
}
