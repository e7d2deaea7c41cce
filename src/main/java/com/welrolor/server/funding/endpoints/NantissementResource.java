/*
 * Records Nantissement amounts against a coverage (Couvre) and marks the coverage as settled once
 * they add up to its remuneration. The restitution endpoint loads the stored coverage, adds the
 * new amount to the amounts already stored for it, and if nothing above a cent remains it sets
 * nanti and dateRemboursement on the coverage and saves it. It then saves the new Nantissement.
 * Update, delete, fetch and paging act only on Nantissement rows and do not recompute the
 * coverage's flag.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.NantissementRepository;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.Nantissement;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.sql.Timestamp;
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
@Api(value = "Offre API", description = "Operations pertinentes pour la gestion des nantissements")
@RequestMapping("/auth/funding/nantissements")
@CrossOrigin(origins = "*")
public class NantissementResource {

	@Autowired
	private NantissementRepository nantissementRepository;

	@Autowired
	private CouvreRepository couvreRepository;

	@PostMapping("/restitution")
	@ApiOperation("Restitution des actifs obtenus sur une demande de financement")
	public Nantissement add(@RequestBody Nantissement nantissement) {

		if (nantissement == null)
			throw new NotFoundException(
					"Sorry, no couvre found with id " + nantissement.getCouvre().getIdCouvre());
		
		// the stored coverage is settled, not the one the body carries
		Couvre couverture = couvreRepository.findById(nantissement.getCouvre().getIdCouvre()).orElseThrow(
				() -> new NotFoundException("Sorry, no couvre found with id " + nantissement.getCouvre().getIdCouvre()));
		// Swaps in the stored coverage, so the saved row links to the persisted Couvre and the
		// remuneration below comes from the database.
		nantissement.setCouvre(couverture);
				
		// Only rows already saved are returned. The new amount is saved at the end, so it is not
		// in this list and is counted on its own.
		List<Nantissement> nantissements = nantissementRepository.findNantissementByCouvre(couverture);
		
		// A missing amount counts as 0. A new amount of 300 with stored amounts of 500 and 200
		// gives sommeActuelle 1000.
		double sommeActuelle = nantissement.getMontant() != null ? nantissement.getMontant().doubleValue() : 0;
		// An empty list leaves sommeActuelle at the new amount alone.
		if( nantissements.size() > 0 ) {
			for (Nantissement nantis : nantissements) {
				sommeActuelle += nantis.getMontant();
			}
		}
		
		// With remuneration 1000 and a total of 1000, reste is 0. A remainder of 0.004 gives
		// round(0.4) = 0 and settles; 0.01 gives 1 and does not.
		double reste = couverture.getRemuneration() - sommeActuelle;
		
		// settled once what remains rounds to no cent, or is overpaid
		if (Math.round(reste * 100) <= 0) {
			couverture.setNanti(true);
			couverture.setDateRemboursement(new Timestamp(System.currentTimeMillis()));
			// The coverage has its own save here, because the return below saves only the
			// Nantissement.
			couvreRepository.save(couverture);
		}
		
		// The Nantissement is saved whether or not the coverage became settled, and the stored
		// entity is returned.
		return nantissementRepository.save(nantissement);
	}

	@PutMapping
	@ApiOperation("Mise à jour d'un nantissement")
	public Nantissement update(@RequestBody Nantissement nantissement) {

		// The body is saved as sent, with no null or coverage check and no new settlement test.
		return nantissementRepository.save(nantissement);
	}

	@DeleteMapping("/{idNantissement}")
	@ApiOperation("Suppresion d'un nantissement")
	public void delete(@PathVariable("idNantissement") Long idNantissment) {

		// The row is looked up first, so an unknown id answers NotFoundException.
		Nantissement nantissement = nantissementRepository.findById(idNantissment).orElse(null);

		if (nantissement == null) {
			throw new NotFoundException("Sorry, not nantissement found with id " + idNantissment);
		} else {
			nantissementRepository.delete(nantissement);
		}

	}

	@GetMapping("/{idNantissement}")
	@ApiOperation("Selection d'un nantissement")
	public Nantissement getById(@PathVariable Long idNantissement) {

		// An absent row becomes NotFoundException rather than a null body.
		Nantissement nantissement = nantissementRepository.findById(idNantissement).orElse(null);

		if (nantissement == null) {
			throw new NotFoundException("Sorry, not nantissement found with id " + idNantissement);
		}

		return nantissement;
	}

	@GetMapping
	@ApiOperation("Sélection paginée des nantissements")
	public Page<Nantissement> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {

		// Page 0 is the first page, and size must be at least 1; lower values are refused before
		// PageRequest.of.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}

		// Highest idNantissement first, up to size rows per page.
		return nantissementRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idNantissement"));
	}

}
