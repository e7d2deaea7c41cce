/*
 * Serves REST endpoints for funding requests: create, update, delete, fetch, page, list their
 * coverages, and suggest offers for each repayment period. Creation and update derive the funding
 * progress and the equivalent asset count before validating and saving, and creation also stores a
 * notification. The two suggestion endpoints share one calculation: the amount is cut into blocks
 * of 2000 and the blocks are spread over the periods, with some periods needing one block more.
 * Each period's time window is then queried for offers. proposing picks one cheapest qualifying
 * offer per period, while bestProposing lists every qualifying offer for a single period.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.commun.entities.Notification;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.commun.services.NotificationService;
import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Couvre;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Offre;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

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
@Api(value = "Demande financement API", description = "Opérations pertinentes pour les demandes de financements")
@RequestMapping("/auth/funding/demandes-financements")
@CrossOrigin(origins = "*")
public class DemandeFinancementResource {

    @Autowired
    private DemandeFinancementRepository demandeFinancementRepository;

    @Autowired
    private UtilisateurRepository utilisateurRepository;

    @Autowired
    private CodeValueRepository codeValueRepository;

    @Autowired
    private CouvreRepository couvreRepository;

    @Autowired
    private OffreRepository offreRepository;

    @Autowired
    private NotificationRepository notificationRepository;

    @PostMapping()
    @ApiOperation(value = "Création d'une demande de financement")
    public DemandeFinancement add(@RequestBody DemandeFinancement demandeFinancement) {
        // Equal opening and closing dates pass, since only a strictly later opening date is
        // refused.
        if (demandeFinancement.getDateOuverture().after(demandeFinancement.getDateCloture())) {
            throw new BadRequestException("Sorry, the start date: "+ demandeFinancement.getDateOuverture() +" has to come before end date: "+demandeFinancement.getDateCloture());
        }
        // Every new request starts with no funding progress, whatever the body holds.
        demandeFinancement.setEtatFinancement(0.0);

        Long actifValue = 2L;
        // The equivalent asset count is twice the amount, so 5000 gives 10000. It is set before
        // validation, and a refused request is never saved with it.
        demandeFinancement.setNombreActifEquivalent(demandeFinancement.getMontant() * actifValue);

        // Duration and amount must be strictly positive, while a remuneration of 0 is allowed.
        if (demandeFinancement.getDureeAmortissement() <= 0.0 || demandeFinancement.getMontant() <= 0.0 || demandeFinancement.getRemuneration() < 0.0) {
            throw new BadRequestException("Sorry, all value has to be greater than 0");
        }

        try {
            DemandeFinancement df = demandeFinancementRepository.save(demandeFinancement);

            // The notification is built only after the save, from the saved entity, so it refers
            // to the stored request.
            Notification notification = NotificationService.createNotificationDemandeFinancement(df, df.getUtilisateur(), "DEMANDE_FINANCEMENT", "Nouvelle demande de financement");
            notificationRepository.save(notification);

            return df;
        } catch (DataAccessException ex) {
            throw new BadRequestException("Certains champs obligatoires n'ont pas été renseignés !");
        }
    }

    @PutMapping()
    @ApiOperation(value = "Mis à jour d'une demande de financement")
    public DemandeFinancement update(@RequestBody DemandeFinancement demandeFinancement) {
        if (demandeFinancement.getDateOuverture().after(demandeFinancement.getDateCloture())) {
            throw new BadRequestException("Sorry, the start date: "+ demandeFinancement.getDateOuverture() +" has to come before end date: "+demandeFinancement.getDateCloture());
        }
        // the funding progress stays as stored; a new request starts at 0
        demandeFinancement.setEtatFinancement(Optional.ofNullable(demandeFinancement.getIdDemandeFinancement())
                .flatMap(demandeFinancementRepository::findById).map(DemandeFinancement::getEtatFinancement).orElse(0.0));

        Long actifValue = 2L;
        // As in add, the asset count is recomputed from the sent amount on every update.
        demandeFinancement.setNombreActifEquivalent(demandeFinancement.getMontant() * actifValue);

        if (demandeFinancement.getDureeAmortissement() <= 0.0 || demandeFinancement.getMontant() <= 0.0 || demandeFinancement.getRemuneration() < 0.0) {
            throw new BadRequestException("Sorry, all value has to be greater than 0");
        }

        // No notification is written on update.
        return demandeFinancementRepository.save(demandeFinancement);
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "Suppresion d'une demande de financement")
    public void delete(@PathVariable Long id) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }

        demandeFinancementRepository.delete(df);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "Selection d'une demande de financement")
    public DemandeFinancement getById(@PathVariable Long id) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }

        return df;
    }

    @GetMapping()
    @ApiOperation(value = "Selection paginee des demandes de financements")
    public Page<DemandeFinancement> getAndPaginate(@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {
        if (page < 0 || size < 1) {
            throw new BadRequestException("Page and size must not be less than one!");
        }

        // Results come with the oldest opening date first.
        return demandeFinancementRepository.findAll(PageRequest.of(page, size, Sort.Direction.ASC, "dateOuverture"));
    }

    /**
     * Returns the number of repayment periods for the request, using the same formula as the two
     * suggestion endpoints.
     */
    @GetMapping("/number-periode")
    public Integer getNumberPeriode(@RequestParam Long id) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }
        
        int nbrJour=0;

        // The unit's day count is reused by proposing as the period length; an unknown code value
        // leaves it at 0.
        String typeAmortissement = df.getTypeAmortissement().getCodeValue();
        switch (typeAmortissement) {
            case "Jours":
                nbrJour = 1;
                break;
            case "Mois":
                nbrJour = 30;
                break;
            case "Annee":
                nbrJour = 365;
                break;
            default:
                break;
        }

        // Duration over period length, truncated, plus one: a duration of 12 with a period of 3 in
        // 'Mois' gives 360/90 = 4, so 5 periods. The day factor sits on both sides and cancels out
        // when it is non-zero.
        return ((int) (df.getDureeAmortissement()*nbrJour/(df.getPeriodeAmortissement()*nbrJour)))+1;
    }


    @GetMapping("/{id}/proposing")
    @ApiOperation(value = "Proposition des offres pour une demande de financement")
    public List<Offre> proposing(@PathVariable Long id, @RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }

        if (page < 0 || size < 1) {
            throw new BadRequestException("Page and size must not be less than one!");
        }


        int valeurBG=2000;  
        int coveredPeriode=0;
        int nbrJour=0;
        // Each block is worth 2000, and bg counts the whole blocks in the amount, truncated: 20500
        // gives 10.
        int bg=(int)(df.getMontant()/valeurBG);
   
        String typeAmortissement = df.getTypeAmortissement().getCodeValue();
        switch (typeAmortissement) {
            case "Jours":
                nbrJour = 1;
                break;
            case "Mois":
                nbrJour = 30;
                break;
            case "Annee":
                nbrJour = 365;
                break;
            default:
                break;
        }

        // This is the same period count that getNumberPeriode returns.
        int nbrPeriode = ((int) (df.getDureeAmortissement() * nbrJour / (df.getPeriodeAmortissement() * nbrJour))) + 1;
        // This is the length of one period in days, which sets the width of every offer search
        // window.
        int jourPeriode=(int)(df.getPeriodeAmortissement()*nbrJour);
        // min is the number of blocks every period needs, by integer division: 10 blocks over 5
        // periods give 2, and over 4 periods also give 2, with 2 blocks left over.
        int min=bg/nbrPeriode;
        // With min+1 as the second coefficient the divisor is -1, so y equals bg - min*nbrPeriode,
        // the leftover blocks: 10 - 2*4 = 2. The first y periods each ask for one extra block.
        int y=solveSimultaneousEquations(min, (min + 1), bg, nbrPeriode);

        // The window runs for jourPeriode days from the opening date; the 24L keeps the
        // millisecond product in long arithmetic, so long periods do not overflow int.
        List <Offre> offres = offreRepository.proposing(df.getDateOuverture(), new Timestamp(df.getDateOuverture().getTime() + jourPeriode*24L*60*60*1000), df.getRemuneration());
        System.out.println("Taille "+offres.size());

        List<Offre> results=new ArrayList<Offre>();
        // Period 0 is among the first y periods only when y is above 0; with min 2 and y 2 it
        // needs 3 blocks, that is an offer of at least 6000.
        Offre bestResult = getBestOffer(offres, 0<y ? min+1 : min);
        // An empty Offre with no remuneration means no offer qualified; the period is recorded as
        // null so the list keeps one entry per period.
        if (bestResult.getRemuneration()==null){
            results.add(null);
        }
        else {
            results.add(bestResult);
        }
        coveredPeriode++;
        Offre nextBestResult = bestResult;    

        Timestamp lastDate;
        lastDate = new Timestamp(df.getDateOuverture().getTime() + jourPeriode*24L*60*60*1000);
        // Each later period starts where the previous window ended, so the windows are consecutive
        // and the loop stops once nbrPeriode entries exist in all.
        while (coveredPeriode<nbrPeriode) {
            offres = offreRepository.proposing(lastDate,
            new Timestamp(lastDate.getTime() + jourPeriode * 24L * 60 * 60*1000),
                    df.getRemuneration());
            // Periods at index y and beyond ask only for min blocks; continuing the example,
            // periods 2 and 3 need 4000.
            nextBestResult = getBestOffer(offres, coveredPeriode<y ? min+1 : min);
            if (nextBestResult.getRemuneration()==null){
                results.add(null);
            }
            else {
                results.add(nextBestResult);
            }
            coveredPeriode++;
            lastDate = new Timestamp(lastDate.getTime() + jourPeriode*24L*60*60*1000);
        }
        return results;
    }

    @GetMapping("/{id}/proposing/{periode}/periode")
    @ApiOperation(value = "Proposition des offres pour une demande de financement")
    public List<Offre> bestProposing(@PathVariable Long id, @PathVariable int periode, @RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "100") int size) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }

        if (page < 0 || size < 1) {
            throw new BadRequestException("Page and size must not be less than one!");
        }


        int valeurBG=2000;  
        int coveredPeriode=0;
        int nbrJour=0;
        int bg=(int)(df.getMontant()/valeurBG);
   
        String typeAmortissement = df.getTypeAmortissement().getCodeValue();
        switch (typeAmortissement) {
            case "Jours":
                nbrJour = 1;
                break;
            case "Mois":
                nbrJour = 30;
                break;
            case "Annee":
                nbrJour = 365;
                break;
            default:
                break;
        }

        int nbrPeriode = ((int) (df.getDureeAmortissement() * nbrJour / (df.getPeriodeAmortissement() * nbrJour))) + 1;
        int jourPeriode=(int)(df.getPeriodeAmortissement()*nbrJour);
        int min=bg/nbrPeriode;
        int y=solveSimultaneousEquations(min, (min + 1), bg, nbrPeriode);

        Timestamp lastDate=df.getDateOuverture();
        // periode is 1-based: periode 1 keeps the opening date, while periode 3 moves two windows
        // forward.
        for (int i = 1; i < periode; i++) {
            lastDate = new Timestamp(lastDate.getTime() + jourPeriode*24L*60*60*1000);
        }

        List <Offre> offres = offreRepository.proposing(lastDate, new Timestamp(lastDate.getTime() + jourPeriode*24L*60*60*1000), df.getRemuneration());

        // Unlike proposing, this returns all offers meeting the block amount, not just the
        // cheapest, and tests periode-1 as the period index against y.
        return getOffers(offres, periode-1<y ? min+1 : min);
    }
  
    /**
     * Scans for the offer with the lowest remuneration among those worth at least nbrBG blocks of
     * 2000. The starting empty Offre has no remuneration, which marks that nothing has been found
     * yet; it is returned as is when no offer qualifies.
     */
    public Offre getBestOffer(List<Offre> offres, int nbrBG){
        Offre result = new Offre();
        for (Offre offre : offres) {
            int montant = nbrBG * 2000;
            if (offre.getMontant()>=montant) {
                if (result.getRemuneration()==null) {
                    result=offre;
                }
                else if (result.getRemuneration()>= offre.getRemuneration()) {
                    result = offre;
                }
            }
        }  
        return result;
    }

    /**
     * Keeps every offer worth at least nbrBG blocks, in the order the repository returned them;
     * with nbrBG 0, any offer with a non-negative amount passes.
     */
    public List<Offre> getOffers(List<Offre> offres, int nbrBG){
        List<Offre> results = new ArrayList<Offre>();
        for (Offre offre : offres) {
            int montant = nbrBG * 2000;
            if (offre.getMontant()>=montant) {
                results.add(offre);
            }
        }  
        return results;
    }
    
    /**
     * Solves for the count of periods taking the larger share, given the coefficients min and
     * min+1, the block total and the period count; the int cast truncates the result toward zero.
     */
    public int solveSimultaneousEquations(double coefA, double coefB, double constE, double constF) {
        double det = coefA - coefB;
        return (int)((coefA * constF - 1*constE) / det);
    }

    @GetMapping("/{id}/couverture")
    @ApiOperation(value = "Selection des couvertures pour une demande")
    public List<Couvre> getCouverture(@PathVariable Long id) {
        DemandeFinancement df = demandeFinancementRepository.findById(id).orElse(null);

        if (df == null) {
            throw new NotFoundException("Sorry, not financement found with id "+ id);
        }

        // Coverages are looked up by the request entity, after confirming that the request exists.
        return couvreRepository.findCouvreByDemandeFinancement(df);
    }


}
