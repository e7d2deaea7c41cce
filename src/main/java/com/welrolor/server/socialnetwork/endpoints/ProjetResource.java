/*
 * Exposes project records over HTTP under /auth/social-network/projets. Create and update both go
 * through ProjetRepository.save, and data-access errors become BadRequestException. Delete and
 * fetch-by-id load the row first and throw NotFoundException when absent. The listing pages
 * projects by descending idProjet. A per-user endpoint loads the user through
 * UtilisateurRepository, failing with NotFoundException if absent, and returns that user's
 * projects.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.ProjetRepository;
import com.welrolor.server.socialnetwork.repository.entities.Projet;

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
@Api(value = "Projets API", description = "Opérations pertinentes pour la gestion des projets")
@RequestMapping("/auth/social-network/projets")
@CrossOrigin(origins = "*")
public class ProjetResource {
	@Autowired
	private ProjetRepository projetRepository;
	@Autowired
	private UtilisateurRepository utilisateurRepository;

	/**
	 * save inserts or merges depending on whether the entity counts as new, so this and update
	 * share behaviour.
	 */
	@PostMapping
	@ApiOperation(value = "Création d'un projet")
	public Projet add(@RequestBody Projet projet) {
		if (projet == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		// A DataAccessException, such as a violated constraint, is turned into BadRequestException
		// and its cause is not kept.
		try {
			return projetRepository.save(projet);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@PutMapping
	@ApiOperation(value = "Mis à jour d'un projet")
	public Projet update(@RequestBody Projet projet) {
		if (projet == null) {
			throw new BadRequestException("Sorry, missing values");
		}
		try {
			return projetRepository.save(projet);
		} catch (DataAccessException ex) {
			throw new BadRequestException("Sorry, one of these critics information is not there");
		}
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un projet")
	public void delete(@PathVariable Long id) {
		// Loading before deleting makes an unknown id fail with NotFoundException rather than
		// reaching the repository delete.
		Projet projet = projetRepository.findById(id).orElse(null);
		if (projet == null) {
			throw new NotFoundException("Sorry, not utilisateur found with id " + id);
		}
		projetRepository.delete(projet);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Sélection d'un projet")
	public Projet getById(@PathVariable Long id) {
		Projet projet = projetRepository.findById(id).orElse(null);
		if (projet == null) {
			throw new NotFoundException("Sorry, not financement found with id " + id);
		}
		return projet;
	}

	@GetMapping
	@ApiOperation(value = "Selection paginée des projets")
	public Page<Projet> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {
		// PageRequest.of would throw IllegalArgumentException for these values. With the default
		// page=0, size=100, the first 100 projects by descending idProjet are returned.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}
		return projetRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idProjet"));
	}
	
	@GetMapping("/{id}/utilisateurs")
	@ApiOperation(value = "retourne tous les projets d'un utilisateur")
	public List<Projet> getUserProjects(@PathVariable("id") Long id) {
		// orElseThrow stops an unknown user id with NotFoundException, so an empty list means the
		// user exists but has no projects.
		Utilisateur user = utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
		return projetRepository.findProjetsByUtilisateur(user);
	}	
}
