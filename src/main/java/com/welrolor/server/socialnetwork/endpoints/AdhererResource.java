/*
 * Serves REST endpoints under /auth/social-network/adhesions that create, update, delete, fetch
 * and page Adherer rows through AdhererRepository, and list one user's Adherer rows. Every handler
 * checks its input or looks the entity up first. A missing row becomes NotFoundException and a
 * persistence failure becomes BadRequestException before anything is returned. The handlers share
 * only the two injected repositories, so they can be called in any order.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.AdhererRepository;
import com.welrolor.server.socialnetwork.repository.entities.Adherer;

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
@Api(value = "Adherers API", description = "Opérations pertinentes pour la gestion des adhérants")
@RequestMapping("/auth/social-network/adhesions")
@CrossOrigin(origins = "*")
public class AdhererResource {

    /**
     * Field-injected by Spring; the handlers keep no state apart from these two repositories.
     */
    @Autowired
    private AdhererRepository adhererRepository;
    @Autowired
    private UtilisateurRepository utilisateurRepository;

    @PostMapping
    @ApiOperation(value = "Création d'un adherer")
    public Adherer add(@RequestBody Adherer adherer) {
        if (adherer == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        // Only DataAccessException, which is how Spring reports persistence failures such as a
        // broken constraint, is turned into BadRequestException; any other exception passes
        // through unchanged.
        try {
            return adhererRepository.save(adherer);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @PutMapping
    @ApiOperation(value = "Mis à jour d'un adherer")
    public Adherer update(@RequestBody Adherer adherer) {
        if (adherer == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        try {
            // add and update call the same save, so the identifier carried in the body, not the
            // choice of POST or PUT, decides whether a row is inserted or overwritten.
            return adhererRepository.save(adherer);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "Suppresion d'une adhérence")
    public void delete(@PathVariable Long id) {
        // Looking the row up first lets an unknown id be reported as NotFoundException instead of
        // a delete that affects nothing.
        Adherer adherer = this.adhererRepository.findById(id).orElse(null);
        if (adherer == null) {
            throw new NotFoundException("Sorry, not Adherer found with id " + id);
        }

        this.adhererRepository.delete(adherer);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "Sélection d'une adhérence")
    public Adherer getById(@PathVariable Long id) {
        Adherer adherer = this.adhererRepository.findById(id).orElse(null);
        if (adherer == null) {
            throw new NotFoundException("Sorry, not Adherer found with id " + id);
        }
        return adherer;
    }

    @GetMapping
    @ApiOperation(value = "Selection paginée des adhérants")
    public Page<Adherer> getAndPaginate(@RequestParam(defaultValue = "0") int page,
                                        @RequestParam(defaultValue = "100") int size) {
        // page is zero-based and size must be at least 1. PageRequest.of would itself throw
        // IllegalArgumentException for these values, so this check reports them as
        // BadRequestException instead.
        if ((page < 0) || (size < 1)) {
            throw new BadRequestException("Page and size must not be less than one!");
        }
        // The highest idAdherer comes first: with page=1 and size=100 the caller gets the 101st to
        // 200th rows in descending id order.
        return this.adhererRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idAdherer"));
    }

    @GetMapping("/{id}/utilisateurs")
    @ApiOperation(value = "retourne toutes les adhésions d'un utilisateur")
    public List<Adherer> getUserAdhesions(@PathVariable("id") Long id){
        // The user must exist or NotFoundException is thrown; an existing user with no adhesions
        // gets an empty list, not an error.
        Utilisateur user = this.utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
        return this.adhererRepository.findAdhererByUtilisateur(user);
    }
}
