/*
 * Handles links between communities stored as ConnexionCommunaute rows, each with a depart and an
 * arriver community. Creating a link saves two rows built from the request body. Delete, fetch and
 * paging work on one row at a time through ConnexionCommunauteRepository. The
 * connected-communities endpoint resolves the departure community through CommunauteRepository,
 * then asks the connexion repository for the matching arriver communities.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ConnexionCommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.ConnexionCommunaute;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Adherers API", description = "Opérations pertinentes pour la gestion des connexion entre les commautes")
@RequestMapping("/auth/social-network/connexion-communautes")
@CrossOrigin(origins = "*")
public class ConnexionCommunauteResource {

    /**
     * Spring injects both repositories into fields; CommunauteRepository is used only to resolve
     * the departure community in getConnexionCommunautes.
     */
    @Autowired
    private ConnexionCommunauteRepository connexionCommunauteRepository;
    @Autowired
    private CommunauteRepository communauteRepository;

    @PostMapping
    @ApiOperation(value = "Création d'une connexion entre communaute")
    public ConnexionCommunaute add(@RequestBody ConnexionCommunaute connexionCommunaute) {
        if (connexionCommunaute == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        try {
            // a second connexion record is stored alongside the submitted one
            ConnexionCommunaute secondConnexionCommunaute = new ConnexionCommunaute(null, connexionCommunaute.getDateCreation(), connexionCommunaute.getArriver(), connexionCommunaute.getDepart());
            // The derived record gets a null first argument and is saved before the submitted one.
            // Both saves sit in the same try, so a DataAccessException from either becomes
            // BadRequestException. Only the submitted record, as returned by save, is sent back.
            this.connexionCommunauteRepository.save(secondConnexionCommunaute);
            return connexionCommunauteRepository.save(connexionCommunaute);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }


    @DeleteMapping("/{id}")
    @ApiOperation(value = "Suppresion d'une connexion entre 2 communautés")
    public void delete(@PathVariable Long id) {
        // A single delete removes only the row with this id; the second row written by add is left
        // in place.
        ConnexionCommunaute connexionCommunaute = this.connexionCommunauteRepository.findById(id).orElse(null);
        if (connexionCommunaute == null) {
            throw new NotFoundException("Sorry, not ConnexionCommunaute found with id " + id);
        }

        this.connexionCommunauteRepository.delete(connexionCommunaute);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "Sélection d'une connexion entre 2 communautes")
    public ConnexionCommunaute getById(@PathVariable Long id) {
        // Returns one row by its own id, or NotFoundException when none matches.
        ConnexionCommunaute connexionCommunaute = this.connexionCommunauteRepository.findById(id).orElse(null);
        if (connexionCommunaute == null) {
            throw new NotFoundException("Sorry, not ConnexionCommunaute found with id " + id);
        }
        return connexionCommunaute;
    }

    @GetMapping
    @ApiOperation(value = "Selection paginée des connexions")
    public Page<ConnexionCommunaute> getAndPaginate(@RequestParam(defaultValue = "0") int page,
                                                    @RequestParam(defaultValue = "100") int size) {
        // A negative page or a size below 1 would make PageRequest.of throw
        // IllegalArgumentException, so such values are reported as BadRequestException here.
        if ((page < 0) || (size < 1)) {
            throw new BadRequestException("Page and size must not be less than one!");
        }
        // Ordered by idConnexionCommunaute descending; page=0&size=2 returns the two rows with the
        // highest ids, which may be the pair that one add call created.
        return this.connexionCommunauteRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idConnexionCommunaute"));
    }

    @GetMapping("/{idCommunaute}/communautes")
    @ApiOperation(value = "retourne toutes les communautés en connexion avec celui ayant l'id ci-dessous")
    public List<Communaute> getConnexionCommunautes(@PathVariable("idCommunaute") Long id) {
        // The path id must name an existing community, otherwise NotFoundException. The result
        // comes from a repository query keyed on that Communaute entity.
        Communaute depart = this.communauteRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not communaute found with id " + id));
        return this.connexionCommunauteRepository.findArriverCommunauteByDepart(depart);
    }
}
