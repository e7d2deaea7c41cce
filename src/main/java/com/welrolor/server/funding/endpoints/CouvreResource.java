/*
 * Serves REST endpoints that create, read, page, update and delete coverage records tying a
 * funding request to an offer, and that move money between them. The repayment endpoint debits a
 * given account and writes a DEBIT movement. Once the paid amount reaches the remuneration base,
 * it also credits the offer owner's account and writes a REMUNERATION movement. The update
 * endpoint credits an account when a coverage first becomes pledged, and the accept endpoint
 * shifts amounts from the offer into the request. Repayment and update both reload the persisted
 * coverage through stored() before touching balances, so their requests must carry an existing
 * coverage id.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Compte;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Mouvement;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Base64;
import java.util.Optional;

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
@Api(value = "Couvre API", description = "Operations pertinentes pour les couvertures")
@RequestMapping("/auth/funding/couvres")
@CrossOrigin(origins = "*")
public class CouvreResource {

    /**
     * Shared by every call to generateNewToken; the URL-safe encoder keeps the tokens free of '+'
     * and '/'.
     */
    private static final SecureRandom secureRandom = new SecureRandom();
    private static final Base64.Encoder base64Encoder = Base64.getUrlEncoder();

    @Autowired
    private UtilisateurRepository utilisateurRepository;

    @Autowired
    private OffreRepository offreRepository;

    @Autowired
    private DemandeFinancementRepository demandeFinancementRepository;

    @Autowired
    private CouvreRepository couvreRepository;

    @Autowired
    private MouvementRepository mouvementRepository;

    @Autowired
    private CompteRepository compteRepository;


    @PostMapping()
    @ApiOperation(value = "Création d'une couverture entre une demande de financement et une offre")
    public Couvre add(@RequestBody Couvre couverture) {
        DemandeFinancement demandeFinancement = couverture.getDemandeFinancement();
        Offre offre = couverture.getOffre();

        // Only one of the two links is required; the request is refused only when both are
        // missing.
        if (demandeFinancement == null && offre == null) {
            throw new BadRequestException("Sorry, because idDemandeFinancement or idOffre params id doesn't match at an entry");
        }

        // Zero is accepted here; only a negative paid amount is refused. The coverage is then
        // saved exactly as sent, with no balance change.
        if (couverture.getMontantVerse() < 0) {
            throw new BadRequestException("Sorry, because cannot be lower or equal to zero");
        }

        return couvreRepository.save(couverture);
    }

    @PostMapping("/rembourser/{idCompte}/{montant}")
    @ApiOperation(value = "Création d'une couverture entre une demande de financement et une offre")
    public Couvre rembourser(@RequestBody Couvre couverture, @PathVariable Long idCompte, @PathVariable Double montant) {
        DemandeFinancement demandeFinancement = couverture.getDemandeFinancement();
        Offre offre = couverture.getOffre();

        if (demandeFinancement == null && offre == null) {
            throw new BadRequestException("Sorry, because idDemandeFinancement or idOffre params id doesn't match at an entry");
        }

        // the remuneration, its base and the offer come from the stored coverage, not from the body
        Couvre stored = stored(couverture);
        couverture.setRemuneration(stored.getRemuneration());
        couverture.setBaseRemuneration(stored.getBaseRemuneration());
        couverture.setOffre(stored.getOffre());

        // The account to debit comes from the path, not from the coverage; an unknown id ends the
        // call before any write.
        Compte compte = compteRepository.findById(idCompte).orElseThrow(() -> new NotFoundException("Sorry, not compte found with id " + idCompte));
        // The amount may equal the balance, leaving it at exactly 0: a balance of 500 allows
        // montant 500 but refuses 500.01.
        if (montant <= 0 || compte.getSolde() < montant) {
            throw new BadRequestException("Sorry, the amount has to be greater than 0 and within the balance");
        }
        // The movement records the balance before and after the debit (500 then 300 for montant
        // 200) and is saved before the account itself is updated.
        mouvementRepository.save(new Mouvement(null, generateNewToken(), compte.getSolde(), compte.getSolde() - montant, montant, compte.getUtilisateur(), compte, new Timestamp(System.currentTimeMillis()), "DEBIT"));
        compte.setSolde(compte.getSolde()-montant);
        compte.setDateDerniereOperation(new Timestamp(System.currentTimeMillis()));
        compteRepository.save(compte);

        // The paid amount from the request body is compared with the stored base: with a base of
        // 1000, a body montantVerse of 1000 triggers the payout while 999 does not.
        if (couverture.getBaseRemuneration() <= couverture.getMontantVerse()) {
            Utilisateur user = couverture.getOffre().getUtilisateur();
            // The credited account belongs to the owner of the stored offer, not to the account
            // debited above.
            Compte compteu = compteRepository.findByIdUtilisateur(user);
            compteu.setSolde(compteu.getSolde()+couverture.getRemuneration());
            compteRepository.save(compteu);
            // Clearing the pledge flag takes effect through the final save of the coverage below.
            couverture.setNanti(false);
            // the balance already includes the remuneration at this point
            mouvementRepository.save(new Mouvement(null, generateNewToken(), compteu.getSolde() - couverture.getRemuneration(), compteu.getSolde(), couverture.getRemuneration(), compteu.getUtilisateur(), compteu, new Timestamp(System.currentTimeMillis()), "REMUNERATION"));
        }

        // The body is saved with the stored remuneration, base and offer copied in, so those three
        // fields in the request have no effect.
        return couvreRepository.save(couverture);
    }

    @PutMapping("/{idCompte}")
    @ApiOperation(value = "Mise à jour d'une couverture")
    public Couvre update(@RequestBody Couvre couverture, @PathVariable Long idCompte) {
        DemandeFinancement demandeFinancement = couverture.getDemandeFinancement();
        Offre offre = couverture.getOffre();

        if (demandeFinancement == null && offre == null) {
            throw new BadRequestException("Sorry, because idDemandeFinancement or idOffre params id doesn't match at an entry");
        }

        // the stored offer's amount is credited once, when the stored coverage becomes pledged
        Couvre stored = stored(couverture);
        // A null stored flag counts as not pledged. Sending nanti true again for an already
        // pledged coverage credits nothing, and the account is looked up only when a credit is
        // due.
        if (couverture.getNanti() && !Boolean.TRUE.equals(stored.getNanti())) {
            Compte compte = compteRepository.findById(idCompte).orElseThrow(() -> new NotFoundException("Sorry, not compte found with id " + idCompte));
            compte.setSolde(compte.getSolde()+stored.getOffre().getMontant());
            compteRepository.save(compte);
        }

        // Whatever the pledge state, the coverage from the body replaces the stored one.
        return couvreRepository.save(couverture);
    }

    @PutMapping("/accepte")
    @ApiOperation(value = "Accepte ou rejète une offre")
    public Couvre accept(@RequestBody Couvre couverture) {

        if (couverture == null) {
            throw new NotFoundException("Sorry, no couvre found with id "+ couverture.getIdCouvre());
        }

        // When accepte is false, the body is returned unchanged and nothing is saved.
        if (couverture.getAccepte()) {
            Offre offre = couverture.getOffre();
            DemandeFinancement demandeFinancement = couverture.getDemandeFinancement();

            // For a divisible offer only the paid amount moves: an offer of 5000 with 2000 paid
            // leaves 3000 on the offer and adds 2000 to the request. Paying more than remains
            // throws before any save.
            if (offre.getSecable()) {
                double resteOffre = offre.getMontant() - couverture.getMontantVerse();
                if (resteOffre >= 0.0) {
                    demandeFinancement.setMontant(demandeFinancement.getMontant() + couverture.getMontantVerse());
                    offre.setMontant(resteOffre);
                } else {
                    throw new BadRequestException("Sorry, the amount paid exceeds what remains of the offer");
                }
            }
            else
            {
                // An offer that cannot be split moves its whole remaining amount into the request,
                // whatever was paid, and is left at 0.
                demandeFinancement.setMontant(demandeFinancement.getMontant() + offre.getMontant());
                offre.setMontant(0d);
            }
            // The request, the offer and the coverage are saved in that order, as three separate
            // repository calls.
            demandeFinancementRepository.save(demandeFinancement);
            offreRepository.save(offre);
            couvreRepository.save(couverture);
        }

        return couverture;
    }

    @DeleteMapping("/{idCouvre}")
    @ApiOperation(value = "Suppression d'une couverture")
    public Couvre delete(@PathVariable Long idCouvre) {
        Couvre couvre = couvreRepository.findById(idCouvre).orElse(null);

        if (couvre == null) {
            throw new NotFoundException("Sorry, not couvre found with id "+ idCouvre);
        }

        // The deleted entity is returned so the caller still receives its content.
        couvreRepository.delete(couvre);

        return couvre;
    }

    @GetMapping("/{idCouvre}")
    @ApiOperation(value = "Selection d'une couverture")
    public Couvre getById(@PathVariable Long idCouvre) {
        Couvre couverture = couvreRepository.findById(idCouvre).orElse(null);

        if (couverture == null) {
            throw new NotFoundException("Sorry, not couvre found with id "+ idCouvre);
        }

        return couverture;
    }

    @GetMapping()
    @ApiOperation(value = "Selection paginee des couvertures")
    public Page<Couvre> getAndPaginate(@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {
        // Pages are numbered from 0, and size must be at least 1.
        if (page < 0 || size < 1) {
            throw new BadRequestException("Page and size must not be less than one!");
        }

        // Results come with the highest idCouvre first.
        return couvreRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idCouvre"));
    }

    /**
     * A missing id raises the same NotFoundException as an unknown one, so the repository is never
     * asked for a null id.
     */
    private Couvre stored(Couvre couverture) {
        return Optional.ofNullable(couverture.getIdCouvre()).flatMap(couvreRepository::findById)
                .orElseThrow(() -> new NotFoundException("Sorry, not couvre found with id " + couverture.getIdCouvre()));
    }

    /**
     * Draws 24 random bytes and encodes them as a 32-character URL-safe Base64 string; 24 is a
     * multiple of 3, so there is no padding. Used as the token of each movement written by
     * rembourser.
     */
    public static String generateNewToken() {
    byte[] randomBytes = new byte[24];
    secureRandom.nextBytes(randomBytes);
    return base64Encoder.encodeToString(randomBytes);
}
}
