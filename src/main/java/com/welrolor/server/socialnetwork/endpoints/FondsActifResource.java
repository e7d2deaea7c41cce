/*
 * Exposes active-fund records over HTTP under /auth/social-network/fonds-actifs. Create and update
 * both go through FondsActifRepository.save, and delete and fetch-by-id load the row first and
 * report a missing one with NotFoundException. The paged listing returns funds with the highest id
 * first. A further endpoint loads a user through UtilisateurRepository, failing with
 * NotFoundException if absent, and returns that user's funds. Data-access errors on save come back
 * as BadRequestException.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.FondsActifRepository;
import com.welrolor.server.socialnetwork.repository.entities.FondsActif;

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
@Api(value = "FondsActifs API", description = "Opérations pertinentes pour la gestion des Fonds Actifs")
@RequestMapping("/auth/social-network/fonds-actifs")
@CrossOrigin(origins = "*")
public class FondsActifResource {
	@Autowired
	private FondsActifRepository fondsActifRepository;
	@Autowired
	private UtilisateurRepository utilisateurRepository;

	/**
	 * save inserts or merges depending on whether the entity counts as new, so this endpoint and
	 * update behave identically.
	 */
	@PostMapping
	@ApiOperation(value = "Création d'un fonds actif")
	public FondsActif add(@RequestBody FondsActif fondsActif) {
		if (fondsActif == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		// A DataAccessException from the store, such as a violated constraint, becomes
		// BadRequestException without its cause.
		try {
			return fondsActifRepository.save(fondsActif);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@PutMapping
	@ApiOperation(value = "Mis à jour d'un fonds actif")
	public FondsActif update(@RequestBody FondsActif fondsActif) {
		if (fondsActif == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		try {
			return fondsActifRepository.save(fondsActif);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un fonds actif")
	public void delete(@PathVariable Long id) {
		// Loading first lets a missing id answer with NotFoundException rather than reaching
		// delete.
		FondsActif fondsActif = fondsActifRepository.findById(id).orElse(null);
		if (fondsActif == null) {
			throw new NotFoundException("Sorry, not FondsActif found with id " + id);
		}
		fondsActifRepository.delete(fondsActif);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Sélection d'un fonds actif")
	public FondsActif getById(@PathVariable Long id) {
		FondsActif fondsActif = fondsActifRepository.findById(id).orElse(null);
		if (fondsActif == null) {
			throw new NotFoundException("Sorry, not FondsActif found with id " + id);
		}
		return fondsActif;
	}

	@GetMapping
	@ApiOperation(value = "Selection paginée des fonds actifs")
	public Page<FondsActif> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {
		// Guards the values PageRequest.of would reject. With the default page=0, size=100, the
		// page holds the 100 highest idFondsActif values.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}
		return fondsActifRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idFondsActif"));
	}

	@GetMapping("/{id}/utilisateurs")
	@ApiOperation(value = "retourne tous les adhésions d'un utilisateur")
	public List<FondsActif> getUserFondsActifs(@PathVariable("id") Long id) {
		// An unknown user id fails here with NotFoundException, so an empty result means the user
		// exists but has no active funds.
		Utilisateur user = utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
		return fondsActifRepository.findFondsActifsByUtilisateur(user);
	}
}
