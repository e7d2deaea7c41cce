/*
 * Runs the inherited assertCrud check on the manipulations endpoint, passing the path, the id
 * field, a body to create and the fields to change.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.repository.CodeValueRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ManipuleResourceTest extends StubbedApplication {

	@Autowired
	CodeValueRepository codeValueRepository;

	@Test
	void administersManipulations() {
		// The created record links a fresh user and the role found by the OWNER code value; only
		// the date changes.
		assertCrud("/auth/funding/manipules", "idManipule", Map.of("dateManipule", "2030-01-01T00:00:00.000+00:00",
				"utilisateur", Map.of("idUtilisateur", newUser()), "role", Map.of("id", codeValueRepository.findByCodeValue("OWNER").getId())),
				Map.of("dateManipule", "2030-02-01T00:00:00.000+00:00"));
	}
}
