/*
 * Manages CommunauteAssocie rows, each linking a user to a community. CommunauteResource reads
 * their statut and type fields to tell validated memberships from pending or cancelled requests.
 * The CRUD and paging handlers go straight to CommunauteAssocieRepository. The per-user listing
 * first resolves the Utilisateur through UtilisateurRepository, then queries associations by that
 * entity. Failed lookups raise NotFoundException, and persistence errors on save raise
 * BadRequestException.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.CommunauteAssocieRepository;
import com.welrolor.server.socialnetwork.repository.entities.CommunauteAssocie;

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
@Api(value = "CommunauteAssocies API", description = "Opérations pertinentes pour la gestion des communautés associées")
@RequestMapping("/auth/social-network/communaute-associes")
@CrossOrigin(origins = "*")
public class CommunauteAssocieResource {

    /**
     * Both repositories are injected into fields; UtilisateurRepository is used only to resolve
     * the user for the per-user listing.
     */
    @Autowired
    private CommunauteAssocieRepository communauteAssocieRepository;
    @Autowired
    private UtilisateurRepository utilisateurRepository;

    @PostMapping
    @ApiOperation(value = "Ajout d'un utilisateur à une communauté")
    public CommunauteAssocie add(@RequestBody CommunauteAssocie communauteAssocie) {
        if (communauteAssocie == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        // A DataAccessException from save, for example a missing required reference, is reported
        // to the caller as BadRequestException; other runtime errors are not caught.
        try {
            return communauteAssocieRepository.save(communauteAssocie);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @PutMapping
    @ApiOperation(value = "Mis à jour d'une association d'un utilisateur et une communauté")
    public CommunauteAssocie update(@RequestBody CommunauteAssocie communauteAssocie) {
        if (communauteAssocie == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        try {
            // This is the same save call as in add, so a body with no identifier creates a new
            // association even when it arrives through PUT.
            return communauteAssocieRepository.save(communauteAssocie);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "Suppresion d'une appartenance à une communauté")
    public void delete(@PathVariable Long id) {
        // The row is fetched before deletion so that an id that matches nothing raises
        // NotFoundException.
        CommunauteAssocie communauteAssocie = this.communauteAssocieRepository.findById(id).orElse(null);
        if (communauteAssocie == null) {
            throw new NotFoundException("Sorry, not CommunauteAssocie found with id " + id);
        }

        this.communauteAssocieRepository.delete(communauteAssocie);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "Sélection d'une appartenance à une communauté")
    public CommunauteAssocie getById(@PathVariable Long id) {
        // orElse(null) followed by the null check has the same effect as orElseThrow used in the
        // per-user endpoint.
        CommunauteAssocie communauteAssocie = this.communauteAssocieRepository.findById(id).orElse(null);
        if (communauteAssocie == null) {
            throw new NotFoundException("Sorry, not CommunauteAssocie found with id " + id);
        }
        return communauteAssocie;
    }

    @GetMapping
    @ApiOperation(value = "Selection paginée des associations de communautés")
    public Page<CommunauteAssocie> getAndPaginate(@RequestParam(defaultValue = "0") int page,
                                        @RequestParam(defaultValue = "100") int size) {
        // Rejects a negative page or a size below 1, which PageRequest.of would not accept; with
        // no parameters the defaults give the first 100 rows.
        if ((page < 0) || (size < 1)) {
            throw new BadRequestException("Page and size must not be less than one!");
        }
        // Sorted by idCommunaute Associe descending, so page 0 holds the most recently numbered
        // associations.
        return this.communauteAssocieRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idCommunauteAssocie"));
    }

    @GetMapping("/{id}/utilisateurs")
    @ApiOperation(value = "retourne toutes les communautés associées d'un utilisateur")
    public List<CommunauteAssocie> getUserCommunauteAssocies(@PathVariable("id") Long id){
        // An unknown user id gives NotFoundException. The returned list holds that user's
        // associations of every statut and type, with no filtering.
        Utilisateur user = this.utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
        return this.communauteAssocieRepository.findCommunauteAssociesByUtilisateur(user);
    }
}
