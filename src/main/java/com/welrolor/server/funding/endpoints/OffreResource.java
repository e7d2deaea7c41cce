/*
 * Manages offers (Offre) and the assets pledged behind them. Creating an offer validates its dates
 * and amounts, works out how many assets the amount needs, checks that the owner's account has
 * that many available, then saves the offer and sets nanti on that many assets with one
 * OffreActifs link each. Deleting an offer releases those assets and drops the links first.
 * /liberer-bg, for the offers findEndDate returns, clears nanti on their coverages and assets and
 * credits 2000 to an asset's account for each asset it releases. Because the asset check runs
 * before any save, a shortfall leaves no offer behind.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.OffreActifsRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.OffreActifs;
import com.welrolor.server.funding.repository.entities.Utilisateur;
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
import org.springframework.transaction.annotation.Transactional;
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
@Api(value = "Offre API", description = "Operations pertinentes pour la gestion des offres")
@RequestMapping("/auth/funding/offres")
@CrossOrigin(origins = "*")
public class OffreResource {

	@Autowired
	private OffreRepository offreRepository;

	@Autowired
	private UtilisateurRepository utilisateurRepository;

	@Autowired
	private DemandeFinancementRepository demandeFinancementRepository;

	@Autowired
	private CouvreRepository couvreRepository;

	@Autowired
	private OffreActifsRepository offreActifsRepository;

	@Autowired
	private CompteRepository compteRepository;

	@Autowired
	private ActifRepository actifRepository;

	@PostMapping
	@ApiOperation("Creation d'une offre")
	public Offre add(@RequestBody Offre offre) {

		// after() is strict, so equal emission and closing dates pass. The next test requires a
		// positive montant but lets remuneration be 0; montant 0 or remuneration -1 is refused.
		if (offre.getDateEmission().after(offre.getDateCloture())) {
			throw new BadRequestException(
					"Sorry, the start date: " + offre.getDateEmission() + " has to come before end date: "
							+ offre.getDateCloture());
		} else if (offre.getMontant() <= 0 || offre.getRemuneration() < 0) {
			throw new BadRequestException("Sorry, montant and remuneration value has to be greater than 0");
		} else {
			Utilisateur utilisateur = offre.getUtilisateur();

			// The user is taken from the body, not looked up; only its presence is checked.
			if (utilisateur == null) {
				throw new NotFoundException("Sorry, no user found");
			} else {
				
				// one asset of 2000 is pledged per started slice of the amount
				int bgNumber = (int) (offre.getMontant() / 2000);
				// Rounds the quotient up: montant 4500 gives (int) 2.25 = 2, then 2 < 2.25 raises
				// it to 3, while montant 4000 stays at 2.
				if (bgNumber < offre.getMontant() / 2000)
					bgNumber++;				
				
				// The available assets come from bgAvailable on the user's account. Needing 3 and
				// getting 2 fails here, before anything is written.
				Compte compte = compteRepository.findByIdUtilisateur(utilisateur);
				List<Actif> actifs = actifRepository.bgAvailable(compte);
				if (actifs.size() < bgNumber) {
					throw new BadRequestException("Sorry, " + bgNumber + " available actifs are needed for this montant");
				}

				int i = 0;

				// The offer is saved before the links, and the returned instance is what each
				// OffreActifs row points to.
				Offre newOffre = offreRepository.save(offre);
				// Only the first bgNumber assets, in the order bgAvailable returned them, are
				// pledged; the counter i stops the loop.
				for (Actif actif : actifs) {
					if (i >= bgNumber)
						break;
					actif.setNanti(true);
					// Each link records the offer's emission date, the same date liberer-bg passes
					// to findActifs with the offer.
					offreActifsRepository.save(new OffreActifs(null, newOffre.getDateEmission(), newOffre, actif));
					actifRepository.save(actif);
					i++;
				}

				return newOffre;
			}
		}
	}

	@PutMapping
	@ApiOperation("Mise à jour d'une offre")
	public Offre update(@RequestBody Offre offre) {

		if (offre == null)
			throw new NotFoundException("Sorry, no offre found with id " + offre.getIdOffre());

		// Update repeats add's date and amount checks but does not recount or re-pledge assets, so
		// a changed montant leaves the pledged assets as they are.
		if (offre.getDateEmission().after(offre.getDateCloture())) {
			throw new BadRequestException(
					"Sorry, the start date: " + offre.getDateEmission() + " has to come before end date: "
							+ offre.getDateCloture());
		} else if (offre.getMontant() <= 0 || offre.getRemuneration() < 0) {
			throw new BadRequestException("Sorry, montant and remuneration value has to be greater than 0");
		} else {
			return offreRepository.save(offre);
		}
	}

	/**
	 * Transactional puts the asset releases, the link deletions and the offer deletion in one
	 * transaction, so a runtime failure part-way rolls all of them back.
	 */
	@DeleteMapping("/{idOffre}")
	@ApiOperation("Suppresion d'une offre")
	@Transactional
	public void delete(@PathVariable Long idOffre) {

		Offre offre = offreRepository.findById(idOffre).orElse(null);

		if (offre == null) {
			throw new NotFoundException("Sorry, not financement found with id " + idOffre);
		} else {
			// the assets pledged to the offer are released and their links dropped first
			for (OffreActifs offreActifs : offreActifsRepository.findByOffre(offre)) {
				offreActifs.getActif().setNanti(false);
				actifRepository.save(offreActifs.getActif());
				offreActifsRepository.delete(offreActifs);
			}
			// Deleted last, after the links that point to it.
			offreRepository.delete(offre);
		}

	}

	@GetMapping("/{idOffre}")
	@ApiOperation("Selection d'une offre")
	public Offre getById(@PathVariable Long idOffre) {

		Offre offre = offreRepository.findById(idOffre).orElse(null);

		if (offre == null) {
			throw new NotFoundException("Sorry, not offre found with id " + idOffre);
		}

		return offre;
	}
	
	
	/**
	 * Each call unflags only what is still flagged. An asset already released is saved unchanged
	 * and earns no second 2000 credit when this runs again.
	 */
	@GetMapping("/liberer-bg")
	public void libereBG() {
		List<Offre> offres = offreRepository.findEndDate(new Timestamp(System.currentTimeMillis()));
		for (Offre offre : offres) {			
			for (Couvre couvre : couvreRepository.findCouvreByOffre(offre)) {
				// Boolean.TRUE.equals treats a null flag as unset instead of failing on unboxing.
				if (Boolean.TRUE.equals(couvre.getNanti())) {
					couvre.setNanti(false);
					couvreRepository.save(couvre);
				}
			}
			
			List<Actif> actifs = offreRepository.findActifs(offre, offre.getDateEmission());
			for (Actif actif : actifs) {
				if(actif.isNanti()) {
					actif.setNanti(false);
					Compte compte = actif.getCompte();
					// Each released asset adds 2000, the same unit used to count assets when the
					// offer was created.
					compte.setSolde(compte.getSolde() + 2000);
					compteRepository.save(compte);
				}				
				// Saved in both branches, so an already released asset is written back unchanged.
				actifRepository.save(actif);
			}
		}
		
	}

	@GetMapping("/{idOffre}/couvres")
	@ApiOperation("retourne toutes les couvertures d'une offre")
	public List<Couvre> getCoverOffers(@PathVariable Long idOffre) {
		// An unknown offer id answers NotFoundException rather than an empty list.
		Offre offre = offreRepository.findById(idOffre).orElseThrow(() -> new NotFoundException("Sorry, not offre found with id " + idOffre));
		return couvreRepository.findCouvreByOffre(offre);
	}

	@GetMapping
	@ApiOperation("Sélection paginée des offres")
	public Page<Offre> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {

		// Page 0 is the first page, and size must be at least 1; lower values are refused.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}

		// Highest idOffre first, up to size rows per page.
		return offreRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idOffre"));
	}

}
