/*
 * Posts a role to /auth/sn/role and checks it in three places: the returned JSON, the role table
 * through RoleRepository, and keycloak.roleNames().
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.repository.RoleRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class KeycloakEndpointTest extends StubbedApplication {

	@Autowired
	RoleRepository roleRepository;

	@Test
	void createsTheRoleInTheDatabaseAndOnKeycloak() {
		Map<?, ?> role = rest.postForObject("/auth/sn/role",
				Map.of("name", "gestionnaire", "description", "Gestion des comptes"), Map.class);

		assertThat(role.get("id")).isNotNull();
		assertThat(role.get("name")).isEqualTo("gestionnaire");
		assertThat(roleRepository.findAll()).anyMatch(r -> r.getName().equals("gestionnaire")
				&& r.getDescription().equals("Gestion des comptes"));
		// Proves the role also reached the Keycloak server that the parent class starts
		// in-process.
		assertThat(keycloak.roleNames()).contains("gestionnaire");
	}
}
