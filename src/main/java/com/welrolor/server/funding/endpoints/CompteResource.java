/*
 * REST controller under /auth/funding/comptes that creates, updates, deletes, fetches and pages
 * accounts through the account repository, plus a paged listing of accounts awaiting activation.
 * Creation replaces any creation date the client sent with the server's current time, while update
 * saves the body as given. Listings are zero-based pages sorted by descending account id.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.sql.Timestamp;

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
@RequestMapping("/auth/funding/comptes")
@CrossOrigin(origins = "*")
public class CompteResource {

	@Autowired
	private CompteRepository compteRepository;

	@PostMapping
	@ApiOperation(value = "Creation d'un compte")
	public Compte add(@RequestBody Compte compte) {

		// checking for compte attributes validity...
		if (compte == null) {
			throw new BadRequestException("Sorry, we cannot create an account some empty values");
		}

		// The server clock sets the creation date, so any value supplied in the request body is
		// discarded.
		compte.setDateCreation(new Timestamp(System.currentTimeMillis()));

		return compteRepository.save(compte);
	}

	@PutMapping
	@ApiOperation(value = "Mise à jour d'un compte")
	public Compte update(@RequestBody Compte compte) {

		// checking for compte attributes validity...
		if (compte == null) {
			throw new NotFoundException("Sorry, no compte found with id " + compte.getIdCompte());
		}

		// Saves the body as sent, creation date included; no lookup checks first that the account
		// exists.
		return compteRepository.save(compte);
	}

	@DeleteMapping("/{idCompte}")
	@ApiOperation(value = "Suppresion d'un compte")
	public void delete(@PathVariable Long idCompte) {

		// Looked up first so that an unknown id gives a not-found error instead of reaching the
		// delete call.
		Compte compte = compteRepository.findById(idCompte).orElse(null);
		if (compte == null) {
			throw new NotFoundException("Sorry, not compte found with id " + idCompte);
		}
		compteRepository.delete(compte);
	}

	@GetMapping("/{idCompte}")
	@ApiOperation(value = "Selection d'un compte")
	public Compte getById(@PathVariable Long idCompte) {

		// findById returns an empty Optional for an unknown id, which is turned into a not-found
		// error rather than a null response.
		Compte compte = compteRepository.findById(idCompte).orElse(null);
		if (compte == null) {
			throw new NotFoundException("Sorry, not offre found with id " + idCompte);
		}
		return compte;
	}

	@GetMapping()
	@ApiOperation(value = "Sélection paginée des comptes")
	public Page<Compte> getAndPaginate(@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {

		// Pages are zero-based, so 0 is the first page, and size must be at least 1.
		if (page < 0 || size < 1)
			throw new BadRequestException("Page and size must not be less than one!");

		// Unlike the asset listing, the whole Page is returned, so clients also receive the total
		// count and the page metadata.
		return compteRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idCompte"));
	}
	
	@GetMapping("/to-acivate")
	@ApiOperation(value = "Sélection paginée des comptes")
	public Page<Compte> getAccountToActivate(@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {

		if (page < 0 || size < 1)
			throw new BadRequestException("Page and size must not be less than one!");

		// Which accounts count as awaiting activation is decided by the repository query; the same
		// paging rules and descending id order apply.
		return compteRepository.findToActivate(PageRequest.of(page, size, Sort.Direction.DESC, "idCompte"));
	}
}
