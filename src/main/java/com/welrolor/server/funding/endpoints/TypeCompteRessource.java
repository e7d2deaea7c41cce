/*
 * Creates, updates, deletes, fetches and lists account types (TypeCompte) under
 * /auth/funding/typecompte, each handler passing through to TypeCompteRepository. Besides the
 * paged listing, /all/typescomptes returns every row in one list with no paging or sort. The
 * handlers share only the repository and can be called in any order.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.TypeCompteRepository;
import com.welrolor.server.funding.repository.entities.TypeCompte;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Compte API", description = "Operations pertinentes pour le compte")
@RequestMapping("/auth/funding/typecompte")
@CrossOrigin(origins = "*")
public class TypeCompteRessource {
	
	/**
	 * Filled in by Spring through field injection, and used by every handler below.
	 */
	@Autowired
	private TypeCompteRepository typeCompteRepository;
	
	
	@PostMapping
	@ApiOperation("Creation d'un compte")
	public TypeCompte add(@RequestBody TypeCompte typeCompte) {
		// Only a null body is refused; empty fields inside it reach the repository.
		if(typeCompte == null) throw	new BadRequestException("Sorry, we cannot create an account type, there are some empty values");
		
		return	typeCompteRepository.save(typeCompte);
	}
	
	@PutMapping
	@ApiOperation("Mise à jour d'un compte")
	public TypeCompte update(@RequestBody TypeCompte compte) {

		if (compte == null)
			throw new NotFoundException("Sorry, no compte found with id " + compte.getIdTypeCompe());
		
		// Whether save inserts or overwrites is left to the repository, based on the entity in the
		// body.
		return typeCompteRepository.save(compte);
	}

	/**
	 * The segment is named idCompte, but it is the TypeCompte key passed to findById.
	 */
	@DeleteMapping("/{idCompte}")
	@ApiOperation("Suppresion d'un compte")
	public void delete(@PathVariable Long idCompte) {

		// The row is looked up first, so an unknown id answers NotFoundException instead of being
		// ignored.
		TypeCompte compte = typeCompteRepository.findById(idCompte).orElse(null);

		if (compte == null) {
			throw new NotFoundException("Sorry, not compte found with id " + idCompte);
		} else {
			typeCompteRepository.delete(compte);
		}

	}

	@GetMapping("/{idCompte}")
	@ApiOperation("Selection d'un compte")
	public TypeCompte getById(@PathVariable Long idCompte) {

		// An absent row becomes NotFoundException, so the method never returns null.
		TypeCompte compte = typeCompteRepository.findById(idCompte).orElse(null);

		if (compte == null) {
			throw new NotFoundException("Sorry, not offre found with id " + idCompte);
		}

		return compte;
	}
	
	@GetMapping
	@ApiOperation("Sélection paginée des comptes")
	public Page<TypeCompte> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {

		// Page 0 is the first page and size must be at least 1; page=-1 or size=0 is a bad
		// request.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}

		// Highest idTypeCompte first. With the default size of 100, page=1 returns ranks 101 to
		// 200.
		return typeCompteRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idTypeCompte"));
	}
	
	/**
	 * Unlike the paged listing, this loads the whole table in one response.
	 */
	@GetMapping("/all/typescomptes")
	@ApiOperation("Sélection paginée des comptes")
	public List<TypeCompte> getAll() {

		// An empty table gives an empty list, not an error.
		return typeCompteRepository.findAll();
	}

}
