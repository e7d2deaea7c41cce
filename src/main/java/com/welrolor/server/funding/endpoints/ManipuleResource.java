/*
 * Serves create, update, delete, fetch-by-id and paged listing of Manipule records under
 * /auth/funding/manipules, each handler going straight to the injected ManipuleRepository. The
 * handlers share nothing but that repository and need no call order. Create and update end in the
 * same save, so the repository decides whether a row is inserted or overwritten.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.ManipuleRepository;
import com.welrolor.server.funding.repository.entities.Manipule;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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

/**
 * CrossOrigin with "*" lets browser pages from any origin call these endpoints.
 */
@RestController
@Api(value = "Manipule API", description = "Operations pertinentes pour la manipulation de compte")
@RequestMapping("/auth/funding/manipules")
@CrossOrigin(origins = "*")
public class ManipuleResource {
	
	/**
	 * Filled in by Spring through field injection, and used by every handler below.
	 */
	@Autowired
	private ManipuleRepository manipuleRepository;
	
	@PostMapping
	@ApiOperation("Creation d'une manipulation")
	public Manipule add(@RequestBody Manipule manipule) {
		// Only a missing body is refused; the fields inside a present body reach the repository
		// unchecked.
		if(manipule == null) throw	new BadRequestException("Sorry, manipule content some invalid fields");
		
		// The entity that save returns is sent back, and it may differ from the argument, for
		// example by carrying a generated key.
		return manipuleRepository.save(manipule);
	}
	
	@PutMapping
	@ApiOperation("Mise à jour d'une Manipulation")
	public Manipule update(@RequestBody Manipule manipule) {

		if (manipule == null)
			throw new NotFoundException("Sorry, no mouvement found with id " + manipule.getIdManipule());
		
		return manipuleRepository.save(manipule);
	}

	@DeleteMapping("/{idManipule}")
	@ApiOperation("Suppresion d'une manipulation sur un actif")
	public void delete(@PathVariable Long idManipule) {

		// The row is looked up first, so an unknown id answers NotFoundException instead of being
		// ignored.
		Manipule manipule = manipuleRepository.findById(idManipule).orElse(null);

		if (manipule == null) {
			throw new NotFoundException("Sorry, not Manipule found with id " + idManipule);
		} else {
			manipuleRepository.delete(manipule);
		}

	}

	@GetMapping("/{idManipule}")
	@ApiOperation("Selection d'une Manipulation")
	public Manipule getById(@PathVariable Long idManipule) {

		// An absent row becomes NotFoundException, so the method never returns null.
		Manipule manipule = manipuleRepository.findById(idManipule).orElse(null);

		if (manipule == null) {
			throw new NotFoundException("Sorry, not mouvement found with id " + idManipule);
		}

		return manipule;
	}
	
	@GetMapping
	@ApiOperation("Sélection paginée des manipulations")
	public Page<Manipule> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {

		// Pages count from 0 and size must be at least 1, so page=-1 or size=0 is refused here
		// with a bad request before PageRequest.of would reject it.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}

		// Highest idManipule comes first. With size=100, page=0 returns the 100 highest ids and
		// page=2 returns ranks 201 to 300.
		return manipuleRepository
				.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idManipule"));
	}

}
