/*
 * REST controller under /auth/funding/actifs that sells assets against an account balance and then
 * manages them. A purchase runs in one transaction: it loads the paying account, checks the
 * amount, records a movement with the balance before and after, debits the account, then creates
 * as many asset rows as the transaction token gives. The other endpoints update, delete, fetch and
 * page assets, list the offers an asset contributed to, and report an account's available value at
 * 2000 per available asset.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.OffreActifsRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Actif;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Mouvement;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.Transaction;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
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
@Api(value = "Actif API", description = "Operations pertinentes pour l'actif")
@RequestMapping("/auth/funding/actifs")
@CrossOrigin(origins = "*")
public class ActifResource {
	
	/**
	 * One shared generator feeds every movement reference made by generateNewToken.
	 */
	private static final SecureRandom secureRandom = new SecureRandom();
	
	/**
	 * The URL alphabet uses '-' and '_' instead of '+' and '/', so the references need no escaping
	 * in paths or query strings.
	 */
	private static final Base64.Encoder base64Encoder = Base64.getUrlEncoder();
	
	@Autowired
	private OffreRepository offreRepository;

	@Autowired
	private UtilisateurRepository utilisateurRepository;
	
	@Autowired
	private ActifRepository actifRepository;
	
	@Autowired
	private CompteRepository compteRepository;

	@Autowired
	private MouvementRepository mouvementRepository;
	
	@Autowired
	private OffreActifsRepository offreActifsRepository;

	@PostMapping()
	@ApiOperation(value = "Creation d'un actif", response = Actif.class)
	@Transactional
	public Compte add(@RequestBody Transaction transaction) {
		// the stored account pays, not the one the body carries
		transaction.setCompte(compteRepository.findById(transaction.getCompte().getIdCompte())
				.orElseThrow(() -> new NotFoundException("Sorry, not compte found with id " + transaction.getCompte().getIdCompte())));
		// The amount must be positive and no larger than the stored balance; a balance of 500
		// allows an amount of exactly 500 but rejects 500.01 or 0.
		if (transaction.getAmount() <= 0 || transaction.getCompte().getSolde() < transaction.getAmount())
			throw new BadRequestException("Sorry, the amount has to be greater than 0 and within the balance");
		
		// The movement is recorded before the debit, so its before and after figures come from the
		// unchanged balance: a balance of 500 and an amount of 120 store 500 and 380.
		mouvementRepository.save(new Mouvement(null, generateNewToken(), transaction.getCompte().getSolde(), 
				transaction.getCompte().getSolde() - transaction.getAmount(),
				transaction.getAmount(), transaction.getUtilisateur(), transaction.getCompte(), transaction.getDate(), "ACHAT BG"));
		
		Compte compte = transaction.getCompte();
		
		// Debits the same account loaded above and stamps its last-operation date with the
		// transaction date.
		compte.setSolde(compte.getSolde() - transaction.getAmount());
		compte.setDateDerniereOperation(transaction.getDate());
		compteRepository.save(compte);
		
		// The token field carries the number of assets to create as a decimal string; a
		// non-numeric token throws NumberFormatException, a runtime exception that makes Spring
		// roll back the movement and debit already saved in this transaction.
		int numberBG = Integer.parseInt(transaction.getToken());
		
		// A count of zero or less creates no assets; the debited amount is taken from the
		// transaction and not derived from this count.
		for(int i = 0; i < numberBG;i++) {
			actifRepository.save(new Actif(transaction.getDate(),
					"ACTIF", 
					compte));
		}
		
		// The response is re-read by the transaction's user id rather than returned from the
		// account saved above.
		return compteRepository.findByIdUtilisateur(transaction.getUser());
	}

	@PutMapping
	@ApiOperation(value = "Mise à jour d'un actif")
	public Actif update(@RequestBody Actif actif) {

		// Only the creation date and the type are required; the body is otherwise saved as sent.
		if (actif.getDateCreation() == null || actif.getTypeActif() == null)
			throw new BadRequestException("Sorry, dateCreation or TypeActif is missing: ");

		return actifRepository.save(actif);
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un actif")
	public void delete(@PathVariable Long id) {

		Actif actif = actifRepository.findById(id).orElse(null);
		
		if (actif == null) {
			throw new NotFoundException("Sorry, not Actif found with id " + id);
		}

		actifRepository.delete(actif);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Selection d'un actif")
	public Actif getById(@PathVariable Long id) {

		Actif actif = actifRepository.findById(id).orElse(null);
		if (actif == null) {
			throw new NotFoundException("Sorry, not actif found with id " + id);
		}
		return actif;
	}
	
	@GetMapping("/{id}/offres")
	@ApiOperation(value = "Selection des offres sur lesquelles l'actif a contribué")
	public List<Offre> getOffresByActifs(@PathVariable("id") Long id) {

		// The asset lookup only serves to report an unknown id as not-found; the offer query
		// itself takes the raw id.
		Actif actif = actifRepository.findById(id).orElse(null);
		if (actif == null) {
			throw new NotFoundException("Sorry, not Actif found with id " + id);
		}
		return offreActifsRepository.findOffresByActif(id);
	}
	
	@GetMapping("/{id}/available")
	@ApiOperation(value = "Selection d'un actif")
	public Double getBGAvailable(@PathVariable Long id) {

		// The path id here is an account id, not an asset id.
		Compte compte = compteRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not compte found with id " + id));
		Double result = 0.0;
		List<Actif> actifs = actifRepository.bgAvailable(compte);
		if (actifs.size() != 0) {
			// Each available asset counts as 2000, so 3 available assets give 6000.0; none gives
			// 0.0.
			result = (actifs.size() * 2000.0);
		}
		System.out.println(result);
		return result;
		
	}

	@GetMapping()
	@ApiOperation(value = "Sélection paginée des actifs")
	public List<Actif> getAndPaginate(
			@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {

		// Pages are zero-based, so 0 is the first page, and size must be at least 1.
		if (page < 0 || size < 1)
			throw new BadRequestException("Page and size must not be less than one!");

		// Newest ids come first, and only the page content is returned, without total counts.
		return actifRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "id")).getContent();
	}
	
	public static String generateNewToken() {
	    // 24 random bytes encode to exactly 32 Base64 characters with no padding, since 24 is a
	    // multiple of 3.
	    byte[] randomBytes = new byte[24];
	    secureRandom.nextBytes(randomBytes);
	    return base64Encoder.encodeToString(randomBytes);
	}
}
