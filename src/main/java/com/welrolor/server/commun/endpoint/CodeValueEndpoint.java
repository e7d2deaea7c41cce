/*
 * REST controller exposing code values, which are entries grouped under a Code, for reading,
 * creating, updating and deleting. Each read route delegates to CodeValueService and serializes
 * through the Jackson FirstLevel view, so only properties in that view are written. Several GET
 * routes are fixed shortcuts that call findByIdentifier with a hard-coded identifier such as
 * group_type or identity_type. The generic identifier route takes the identifier from the path
 * instead.
 */
package com.welrolor.server.commun.endpoint;

import com.fasterxml.jackson.annotation.JsonView;
import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.services.CodeValueService;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.model.Scope;

import io.swagger.annotations.Api;

import java.net.URI;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@Api(description = "API pour les operations de recherche  sur des 'CodeValue'.")
@CrossOrigin(origins = "*", maxAge = 3600)
@RestController
public class CodeValueEndpoint {

	@Autowired
	private CodeValueService codeValueService;

	@Autowired
	private CodeRepository codeRepository;

	/**
	 * Returns every code value the service finds, with no paging.
	 */
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values")
	public List<CodeValue> codeValues() {
		return codeValueService.findAll();

	}
	
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/code/{id}")
	public List<CodeValue> codeValuesByCode(@PathVariable String id) {
		// The path id must parse as a long, or Long.parseLong throws NumberFormatException. getOne
		// yields only a lazy reference for that id, so the Code row is not loaded before it is
		// handed to the service.
		Code code = codeRepository.getOne(Long.parseLong(id));
		return codeValueService.findCodeValueByCode(code);

	}

	/**
	 * Same lookup as codeValuesByIdentifier with the identifier fixed to group_type. The routes
	 * that follow use the same pattern, each with its own identifier.
	 */
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/group/type")
	public List<CodeValue> codeValuesByGroupType() {
		return codeValueService.findByIdentifier("group_type");

	}
	
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/identity/type")
	public List<CodeValue> codeValuesByIdentityType() {
		return codeValueService.findByIdentifier("identity_type");

	}

	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/immatriculation/type")
	public List<CodeValue> codeValuesByImmatriculationType() {
		return codeValueService.findByIdentifier("immatriculation_type");

	}

	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/organisation/type")
	public List<CodeValue> codeValuesByOrganisationType() {
		return codeValueService.findByIdentifier("organisation_type");

	}
	
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/sn/user/code_values/code/identifier/{identifier}")
	public List<CodeValue> codeValuesByIdentifier(@PathVariable String identifier) {
		System.out.println("\n\n\n Bonjour le monde \n\n\n");
        System.out.println("\n\n\n " + codeValueService.findByIdentifier(identifier) + "\n\n");
        return codeValueService.findByIdentifier(identifier);
	}
	
	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/group/nature")
	public List<CodeValue> codeValuesByGroupNature() {
		return codeValueService.findByIdentifier("group_nature");

	}


	@JsonView(Scope.FirstLevel.class)
	@GetMapping(value = "/auth/sn/user/code_values/show/{id}")
	public CodeValue showCodeValue(@PathVariable String id) {

		// The id stays a String and is passed to the service as is. A null result becomes a 404
		// whose message includes the id.
		CodeValue codeValue = codeValueService.getOne(id);
		if (codeValue == null) {
			throw new NotFoundException("Code Value avec l'id " + id + " est INTROUVABLE !!!");
		}
		return codeValue;
	}

	/**
	 * Answers 204 with no body when the service returns null, otherwise 201 with a Location
	 * header. The header appends the new id to the current request URL: a POST to
	 * /auth/sn/user/code_values/create that saves id 12 gives .../code_values/create/12.
	 */
	@PostMapping(value = "/auth/sn/user/code_values/create")
	public ResponseEntity<Void> createGroup(@Valid @RequestBody CodeValue codeValue) {
		CodeValue codeValueAdd = codeValueService.save(codeValue);

		if (codeValueAdd == null) {
			return ResponseEntity.noContent().build();
		}

		URI location = ServletUriComponentsBuilder.fromCurrentRequest().path("/{id}")
				.buildAndExpand(codeValueAdd.getId()).toUri();

		return ResponseEntity.created(location).build();
	}

	/**
	 * The path id is bound directly to a CodeValue parameter, which needs a converter from id to
	 * entity registered in the application. The resolved entity is passed to the service delete.
	 */
	@DeleteMapping(value = "/auth/sn/user/code_values/delete/{id}")
	public void deleteCodeValue(@PathVariable("id") CodeValue codeValue) {
		codeValueService.delete(codeValue);
	}

	/**
	 * The {id} path segment is not bound to anything. The body alone, including its own id,
	 * decides what the service saves.
	 */
	@PutMapping(value = "/auth/sn/user/code_values/update/{id}")
	public void updateCodeValue(@RequestBody CodeValue codeValue) {
		codeValueService.save(codeValue);
	}

}
