/*
 * Records money movements on accounts. The create path resolves the stored Compte, charges a card
 * through StripeClient, and only after the charge reports paid writes a CREDIT Mouvement and
 * raises the account balance by the charged amount. The update, delete, fetch and paging handlers
 * work on Mouvement rows alone through MouvementRepository and never touch a balance. So a balance
 * changes only through addMouvement, which create calls once per successful charge.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.StripeClient;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Mouvement;
import com.welrolor.server.funding.repository.entities.Transaction;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.stripe.model.Charge;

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

@RestController
@Api(value = "Mouvement API", description = "Operations pertinentes pour la gestion des mouvements sur un compte")
@RequestMapping("/auth/funding/mouvements")
@CrossOrigin(origins = "*")
public class MouvementResource {

	/**
	 * Set once by the constructor, while the repositories below are field-injected.
	 */
	private StripeClient stripeClient;

	@Autowired
	private MouvementRepository mouvementRepository;

	@Autowired
	private UtilisateurRepository utilisateurRepository;

	@Autowired
	private CompteRepository compteRepository;

	@Autowired
	MouvementResource(StripeClient stripeClient) {
		this.stripeClient = stripeClient;
	}

	@PostMapping
	@ApiOperation("Creation d'un mouvement")
	public Compte add(@RequestBody Transaction transaction) {
		System.out.println("Je suis dans la methode");
		// Checks every part the account lookup below dereferences: the body, its account and that
		// account's id.
		if (transaction == null || transaction.getCompte() == null || transaction.getCompte().getIdCompte() == null)
			throw new BadRequestException("Sorry, there is an error on your data");
		// the stored account is credited, not the one the body carries; it is found before the card is charged
		transaction.setCompte(compteRepository.findById(transaction.getCompte().getIdCompte())
				.orElseThrow(() -> new NotFoundException("Sorry, not compte found with id " + transaction.getCompte().getIdCompte())));

		String token = transaction.getToken();
		// The amount goes through its string form into a Double, so 25 becomes 25.0. A null amount
		// becomes the text "null" and throws NumberFormatException here, before the try below.
		Double amount = Double.parseDouble(transaction.getAmount() + "");

		try {
			// Token, amount and currency go to StripeClient as received; any exception it throws
			// ends in the catch below.
			Charge charge = stripeClient.chargeCreditCard(token, amount, transaction.getCurrency());

			// An unpaid charge stops the request before any movement or balance is written.
			if (!charge.getPaid()) {
				throw new BadRequestException("Sorry, payment could not be done");
			}

			// The movement holds the charge id, the balance before, the expected balance after
			// (solde 100 plus amount 25 gives 100 and 125), the amount, user, account, date and
			// type CREDIT. The balance itself changes in addMouvement.
			return addMouvement(transaction,
					new Mouvement(null, charge.getId(), transaction.getCompte().getSolde(),
							transaction.getCompte().getSolde() + amount, amount, transaction.getUtilisateur(),
							transaction.getCompte(), transaction.getDate(), "CREDIT"),
					transaction.getCompte());
		} catch (Exception e) {
			// Every failure in the try, including the unpaid-charge exception and errors from the
			// saves in addMouvement, leaves as a BadRequestException that carries only the
			// original message.
			throw new BadRequestException(e.getMessage());
		}
	}

	/**
	 * Has no mapping annotation, so it is not an endpoint of its own. It saves the movement, adds
	 * its montant to the balance (100 + 25 = 125, the after-value built by the caller), stamps the
	 * transaction date as the last operation, saves the account and returns the same Compte
	 * instance.
	 */
	public Compte addMouvement(Transaction t, Mouvement mouvement, Compte compte) {
		mouvementRepository.save(mouvement);
		compte.setSolde(compte.getSolde() + mouvement.getMontant());
		compte.setDateDerniereOperation(t.getDate());
		compteRepository.save(compte);
		return compte;
	}

	@PutMapping
	@ApiOperation("Mise à jour d'un mouvement")
	public Mouvement update(@RequestBody Mouvement mouvement) {

		if (mouvement == null)
			throw new NotFoundException("Sorry, no mouvement found with id " + mouvement.getIdMouvement());

		// Saving an edited movement leaves the account balance as addMouvement set it.
		return mouvementRepository.save(mouvement);
	}

	@DeleteMapping("/{idMouvement}")
	@ApiOperation("Suppresion d'un mouvement")
	public void delete(@PathVariable Long idMouvement) {

		// Deleting a movement does not reverse its effect on the account balance.
		Mouvement mouvement = mouvementRepository.findById(idMouvement).orElse(null);

		if (mouvement == null) {
			throw new NotFoundException("Sorry, not financement found with id " + idMouvement);
		} else {
			mouvementRepository.delete(mouvement);
		}

	}

	@GetMapping("/{idMouvement}")
	@ApiOperation("Selection d'un mouvement")
	public Mouvement getById(@PathVariable Long idMouvement) {

		// An absent row becomes NotFoundException rather than a null body.
		Mouvement mouvement = mouvementRepository.findById(idMouvement).orElse(null);

		if (mouvement == null) {
			throw new NotFoundException("Sorry, not mouvement found with id " + idMouvement);
		}

		return mouvement;
	}

	@GetMapping
	@ApiOperation("Sélection paginée des mouvements")
	public Page<Mouvement> getAndPaginate(@RequestParam(defaultValue = "0") int page,
			@RequestParam(defaultValue = "100") int size) {

		// Page 0 is the first page, and size must be at least 1; anything lower is a bad request.
		if (page < 0 || size < 1) {
			throw new BadRequestException("Page and size must not be less than one!");
		}

		// Highest idMouvement first, up to size rows per page.
		return mouvementRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idMouvement"));
	}

}
