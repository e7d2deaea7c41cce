/*
 * Exposes signed-contract records over HTTP under /auth/social-network/contrat-signes. Create,
 * update, delete, fetch-by-id and a paged listing go to ContratSignerRepository, and three more
 * lookups link users and communities. Each lookup first loads the user or community through its
 * own repository and turns an absent row into NotFoundException before querying contracts.
 * Data-access failures on save become BadRequestException, so callers see a client error. The
 * three injected repositories are the only state, shared by all requests.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ContratSignerRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ContratSigner;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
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

/**
 * CORS is open to every origin for all handlers here, and each handler path is relative to the
 * class-level request mapping.
 */
@RestController
@Api(value = "ContratSigner API", description = "Opérations pertinentes pour la gestion des contrats signés")
@RequestMapping("/auth/social-network/contrat-signes")
@CrossOrigin(origins = "*")
public class ContratSignerResource {
	@Autowired
	private ContratSignerRepository contratSignerRepository;
	@Autowired
	private CommunauteRepository communauteRepository;
	@Autowired
	private UtilisateurRepository utilisateurRepository;

	/**
	 * Spring Data save inserts or merges depending on whether the entity counts as new, so add and
	 * update behave the same and the HTTP verb alone does not decide insert versus overwrite.
	 */
	@PostMapping
	@ApiOperation(value = "Création d'un contrat signé")
	public ContratSigner add(@RequestBody ContratSigner contratSigner) {
		if (contratSigner == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		// Any DataAccessException, such as a violated constraint from a missing required
		// reference, is rethrown as BadRequestException and the original cause is not passed on.
		try {
			return contratSignerRepository.save(contratSigner);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@PutMapping
	@ApiOperation(value = "Mis à jour d'un contrat signé")
	public ContratSigner update(@RequestBody ContratSigner contratSigner) {
		if (contratSigner == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		try {
			return contratSignerRepository.save(contratSigner);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un contrat signé")
	public void delete(@PathVariable Long id) {
		// Loading before deleting lets an unknown id answer with NotFoundException instead of
		// reaching the repository delete.
		ContratSigner contratSigner = contratSignerRepository.findById(id).orElse(null);
		if (contratSigner == null) {
			throw new NotFoundException("Sorry, not ContratSigner found with id " + id);
		}
		contratSignerRepository.delete(contratSigner);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Sélection d'un contrat signé")
	public ContratSigner getById(@PathVariable Long id) {
		ContratSigner contratSigner = contratSignerRepository.findById(id).orElse(null);
		if (contratSigner == null) {
			throw new NotFoundException("Sorry, not ContratSigner found with id " + id);
		}
		return contratSigner;
	}

	@GetMapping
	@ApiOperation(value = "Selection paginée des contrats signés")
	public Page<ContratSigner> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {
		// PageRequest.of throws IllegalArgumentException for a negative page or a size below one,
		// so this check reports those as bad requests first. Pages are zero-based: page=2,
		// size=100 returns the 201st to 300th contracts by descending idContratSigner.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}
		return contratSignerRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idContratSigner"));
	}

	@GetMapping("/{id}/utilisateurs")
	@ApiOperation(value = "retourne tous les contrats d'un utilisateur")
	public List<ContratSigner> getUserContratSigners(@PathVariable("id") Long id) {
		// orElseThrow turns an unknown user id into NotFoundException, so an empty list below
		// means the user exists but has no contracts.
		Utilisateur user = utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
		return contratSignerRepository.findContratSignersByUtilisateur(user);
	}

	@GetMapping("/{id}/utilisateurs/non-contrat-signer")
	@ApiOperation(value = "retourne toutes les commautes avec qui l'utilisateur aucun contrat")
	public List<Communaute> getUserNonContratSignerCommunuates(@PathVariable("id") Long id) {
		Utilisateur user = utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
		// Builds the complement of the user's contracts. Every community whose idCommunaute
		// matches one in signed is removed from the full list, so with communities 1, 2 and 3 and
		// a contract with 2, the result is 1 and 3. Matching is by id, not object identity, and
		// each community is checked against the whole signed list.
		List<Communaute> signed = contratSignerRepository.findCommunauteContratSignersByUtilisateur(user);
		List<Communaute> result = communauteRepository.findAll();
		result.removeIf(c -> signed.stream().anyMatch(s -> s.getIdCommunaute().equals(c.getIdCommunaute())));
		return result;
	}

	@GetMapping("/{idCommunaute}/communautes")
	@ApiOperation(value = "retourne tout les utilisateurs  ayant signer avec la communauté")
	public List<Utilisateur> getCommunuatesContratSigner(@PathVariable("idCommunaute") Long id) {
		// The community must exist, or NotFoundException is thrown before the contract query runs.
		Communaute communaute = communauteRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not communaute found with id " + id));
		return contratSignerRepository.findUtilisateurContratSignersByCommunaute(communaute);
	}
}
