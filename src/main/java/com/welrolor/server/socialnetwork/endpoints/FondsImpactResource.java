/*
 * Exposes impact-fund records over HTTP under /auth/social-network/fonds-impacts, following the
 * same pattern as the other social-network resources. Create and update share
 * FondsImpactRepository.save with data-access errors mapped to BadRequestException. Delete and
 * fetch-by-id report a missing id with NotFoundException, and listing is paged by descending
 * idFondsImpact. A per-user endpoint loads the user through UtilisateurRepository and returns that
 * user's impact funds.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.FondsImpactRepository;
import com.welrolor.server.socialnetwork.repository.entities.FondsImpact;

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

@RestController
@Api(value = "FondsImpacts API", description = "Opérations pertinentes pour la gestion des Fonds d'mpacts")
@RequestMapping("/auth/social-network/fonds-impacts")
@CrossOrigin(origins = "*")
public class FondsImpactResource {
	@Autowired
	private FondsImpactRepository fondsImpactRepository;
	@Autowired
	private UtilisateurRepository utilisateurRepository;
	
	/**
	 * save inserts or merges depending on whether the entity counts as new, so add and update
	 * behave the same.
	 */
	@PostMapping
	@ApiOperation(value = "Création d'un fonds d'impact")
	public FondsImpact add(@RequestBody FondsImpact fondsImpact) {
		if (fondsImpact == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		// A DataAccessException such as a constraint violation is reported as BadRequestException
		// and its cause is dropped.
		try {
			return fondsImpactRepository.save(fondsImpact);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@PutMapping
	@ApiOperation(value = "Mis à jour d'un fonds d'impact")
	public FondsImpact update(@RequestBody FondsImpact fondsImpact) {
		if (fondsImpact == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		try {
			return fondsImpactRepository.save(fondsImpact);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un fonds d'impact")
	public void delete(@PathVariable Long id) {
		// Loading first turns an unknown id into NotFoundException instead of a silent delete
		// call.
		FondsImpact fondsImpact = fondsImpactRepository.findById(id).orElse(null);
		if (fondsImpact == null) {
			throw new NotFoundException("Sorry, not FondsImpact found with id " + id);
		}
		fondsImpactRepository.delete(fondsImpact);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Sélection d'un fonds d'impact")
	public FondsImpact getById(@PathVariable Long id) {
		FondsImpact fondsImpact = fondsImpactRepository.findById(id).orElse(null);
		if (fondsImpact == null) {
			throw new NotFoundException("Sorry, not FondsImpact found with id " + id);
		}
		return fondsImpact;
	}

	@GetMapping
	@ApiOperation(value = "Selection paginée des fonds d'impact")
	public Page<FondsImpact> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {
		// Rejects values PageRequest.of would refuse. Pages are zero-based, so page=1, size=100
		// returns the 101st to 200th funds by descending idFondsImpact.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}
		return fondsImpactRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idFondsImpact"));
	}
	
	@GetMapping("/{id}/utilisateurs")
	@ApiOperation(value = "retourne tous les fonds d'impact d'un utilisateur")
	public List<FondsImpact> getUserFondsDimpacts(@PathVariable("id") Long id) {
		// Unlike the other per-user lookups, this uses findByIdUtilisateur and passes its result
		// straight to the fund query with no NotFoundException check, so the outcome for an
		// unknown id depends on what that method returns.
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(id);
		return fondsImpactRepository.findFondsImpactsByUtilisateur(user);
	}
}
