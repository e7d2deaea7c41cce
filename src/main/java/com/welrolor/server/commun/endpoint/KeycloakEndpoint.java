/*
 * Creates a client role in Keycloak and then records the same role in the local RoleRepository.
 * Each call builds its own admin client against the master realm from the configured server URL,
 * username and password. It adds the role to each client whose client id is admin-cli and closes
 * the connection. Only after that does it save the role locally.
 */
package com.welrolor.server.commun.endpoint;

import com.fasterxml.jackson.annotation.JsonView;
import com.welrolor.server.commun.entities.Role;
import com.welrolor.server.commun.repository.RoleRepository;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.model.Scope;

import io.swagger.annotations.Api;

import org.keycloak.admin.client.Keycloak;
import org.keycloak.admin.client.KeycloakBuilder;
import org.keycloak.representations.idm.RoleRepresentation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.dao.DataAccessException;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "API pour les operations de manipulation des groupes, utilisateurs"
		+ "et autres éléments gérés par l'interface de Keycloak")
@CrossOrigin(origins = "*", maxAge = 3600)
@RestController
public class KeycloakEndpoint {

	@Autowired
	RoleRepository			roleRepository;

	@Value("${keycloak.server-url}")
	String					keycloakServerUrl;

	@Value("${keycloak.username}")
	String					keycloakUsername;

	@Value("${keycloak.password}")
	String					keycloakPassword;
	
	
	@JsonView({Scope.FirstLevel.class})
	@PostMapping(value = "/auth/sn/role")
	public Role createKeycloakRole(@RequestBody Role role) {
		System.out.println("Tentattive2 Creation of new role");
		RoleRepresentation clientRoleRepresentation = new RoleRepresentation();
		// A fresh admin client is built for every request, authenticating through the admin-cli
		// client of the master realm.
		Keycloak         kc =         KeycloakBuilder.builder()
		        .serverUrl(keycloakServerUrl)
		        .realm("master")
		        .username(keycloakUsername)
		        .password(keycloakPassword)
		        .clientId("admin-cli")
		        .build();		
		System.out.println("Tentattive Creation of new role");
		clientRoleRepresentation.setName(role.getName());
		clientRoleRepresentation.setDescription(role.getDescription());
		// Setting clientRole to true makes Keycloak create the role under a client rather than as
		// a realm role.
		clientRoleRepresentation.setClientRole(true);
		// Creates the role on every client matching "admin-cli"
		kc.realm("master").clients().findByClientId("admin-cli").forEach(clientRepresentation -> {
			kc.realm("master").clients().get(clientRepresentation.getId()).roles().create(clientRoleRepresentation);
		});
		// The Keycloak connection is closed before the local save, so the repository step does not
		// use it.
		kc.close();
		System.out.println("Creation of new role");
		try {
			// Only a DataAccessException from the save is turned into a BadRequestException. The
			// role already created in Keycloak stays in place in that case.
			return roleRepository.save(role);
		} catch (DataAccessException ex) {
			// Handling invalid data
			System.out.println("Impossible to create the new role");
			throw new BadRequestException("Echec de création du nouveau role !");
		}
	}
}
