/*
 * Provides CRUD and paging for Communaute, plus views built by joining communities, users and
 * CommunauteAssocie rows in memory. The statut string on an association decides its role:
 * "VALIDER" counts as membership, while "EN ATTENTE" and "ANNULER" count as requests. Membership
 * listings also add the communities returned by findCommunauteByUtilisateur. The candidate views
 * load every community or every user and filter them against one side's associations, so their
 * cost grows with the product of the two list sizes. Lookups that fail raise NotFoundException and
 * persistence errors raise BadRequestException.
 */
package com.welrolor.server.socialnetwork.endpoints;

import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.CommunauteAssocieRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.CommunauteAssocie;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
@Api(value = "Communautes API", description = "Opérations pertinentes pour la gestion des communautes")
@RequestMapping("/auth/social-network/communautes")
@CrossOrigin(origins = "*")
public class CommunauteResource {

    /**
     * Three repositories are injected; the read endpoints combine them, and the CRUD handlers use
     * only CommunauteRepository.
     */
    @Autowired
    private CommunauteRepository communauteRepository;
    @Autowired
    private CommunauteAssocieRepository communauteAssocieRepository;
    @Autowired
    private UtilisateurRepository utilisateurRepository;

    @PostMapping
    @ApiOperation(value = "Création d'une communauté")
    public Communaute add(@RequestBody Communaute communaute) {
        if (communaute == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        try {
            // DataAccessException from save becomes BadRequestException, and anything else
            // propagates unchanged.
            return communauteRepository.save(communaute);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @PutMapping
    @ApiOperation(value = "Mis à jour d'une communaute")
    public Communaute update(@RequestBody Communaute communaute) {
        if (communaute == null) {
            throw new BadRequestException("Sorry, missing values");
        }
        try {
            // Identical to add: save inserts or overwrites depending on the identifier in the
            // body.
            return communauteRepository.save(communaute);
        } catch (DataAccessException ex) {
            throw new BadRequestException("Sorry, one of these critics information is not there");
        }
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "Suppresion d'une communaute")
    public void delete(@PathVariable Long id) {
        // Fetching the row first means an unknown id surfaces as NotFoundException rather than a
        // silent no-op.
        Communaute communaute = this.communauteRepository.findById(id).orElse(null);
        if (communaute == null) {
            throw new NotFoundException("Sorry, not communaute found with id " + id);
        }

        this.communauteRepository.delete(communaute);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "Sélection d'une communaute")
    public Communaute getById(@PathVariable Long id) {
        Communaute communaute = this.communauteRepository.findById(id).orElse(null);
        if (communaute == null) {
            throw new NotFoundException("Sorry, not communaute found with id " + id);
        }
        return communaute;
    }

    @GetMapping
    @ApiOperation(value = "Selection paginée des communautés")
    public Page<Communaute> getAndPaginate(@RequestParam(defaultValue = "0") int page,
                                        @RequestParam(defaultValue = "100") int size) {
        // page counts from 0 and size from 1; PageRequest.of rejects values outside these ranges,
        // so they are caught here first.
        if ((page < 0) || (size < 1)) {
            throw new BadRequestException("Page and size must not be less than one!");
        }
        // With the defaults (page=0, size=100) this returns the 100 communities with the highest
        // idCommunaute.
        return this.communauteRepository.findAll(PageRequest.of(page, size, Sort.Direction.DESC, "idCommunaute"));
    }

    @GetMapping("/{id}/utilisateurs")
    @ApiOperation(value = "retourne toutes les communautes d'un utilisateur")
    public List<Communaute> getUserCommunautes(@PathVariable("id") Long id) {
        Utilisateur user = this.utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
        // Validated memberships are collected first, then the communities from
        // findCommunauteByUtilisateur are appended, and the two lists are joined without removing
        // repeats.
        List<Communaute> result = new ArrayList<>();
        List<CommunauteAssocie> communautesAssocies = this.communauteAssocieRepository.findCommunauteAssociesByUtilisateur(user);
        for (CommunauteAssocie commAsso : communautesAssocies) {
            // An association needs a non-null type as well as a non-null statut to be counted,
            // even though only statut is compared. A row with statut "VALIDER" and a null type is
            // skipped.
            if (commAsso.getStatut() != null && commAsso.getType() != null) {
                if(commAsso.getStatut().equals("VALIDER") ){
                    result.add(commAsso.getCommunaute());
                }
            }
        }
        // findCommunauteByUtilisateur is queried by the Utilisateur entity, so its results are
        // added whatever state the user's associations are in.
        result.addAll(this.communauteRepository.findCommunauteByUtilisateur(user));
        return result;
    }

    @GetMapping("/{id}/demandes")
    @ApiOperation(value = "retourne toutes les demande d'un utilisateur")
    public List<CommunauteAssocie> getUserRequests(@PathVariable("id") Long id) {
        Utilisateur user = this.utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
        List<CommunauteAssocie> result = new ArrayList<>();
        List<CommunauteAssocie> communautesAssocies = this.communauteAssocieRepository.findCommunauteAssociesByUtilisateur(user);
        for (CommunauteAssocie commAsso : communautesAssocies) {
            // Keeps pending ("EN ATTENTE") and cancelled ("ANNULER") associations and drops
            // "VALIDER" and any other value. Rows with a null statut or type are skipped, as in
            // getUserCommunautes.
            if (commAsso.getStatut() != null && commAsso.getType() != null) {
                if(commAsso.getStatut().equals("EN ATTENTE") || commAsso.getStatut().equals("ANNULER")){
                    result.add(commAsso);
                }
            }
        }
        return result;
    }

    @GetMapping("/{id}/demandes-communautes")
    @ApiOperation(value = "retourne toutes les demande d'une communaute")
    public List<CommunauteAssocie> getCommunityRequests(@PathVariable("id") Long id) {
        // Mirrors getUserRequests from the community side: the community must exist, then its
        // associations are filtered by the same statut rules.
        Communaute communaute = this.communauteRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not communaute found with id " + id));
        List<CommunauteAssocie> result = new ArrayList<>();
        List<CommunauteAssocie> communautesAssocies = this.communauteAssocieRepository.findCommunauteAssociesByCommunaute(communaute);
        for (CommunauteAssocie commAsso : communautesAssocies) {
            if (commAsso.getStatut() != null && commAsso.getType() != null) {
                if(commAsso.getStatut().equals("EN ATTENTE") || commAsso.getStatut().equals("ANNULER")){
                    result.add(commAsso);
                }
            }
        }
        return result;
    }
    @GetMapping("/{id}/utilisateurs/potentiel")
    @ApiOperation(value = "retourne toutes les communautes dans lesquelles l'utilisateur n'est pas encore")
    public List<Communaute> getUserCommunautesToPostule(@PathVariable("id") Long id) {
        // For each community, counts this user's associations that point to it with statut
        // "VALIDER" or "EN ATTENTE". The community is returned only when that count is 0.
        Utilisateur user = this.utilisateurRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not utilisateur found with id " + id));
        List<Communaute> result = new ArrayList<>();
        List<Communaute> communities = this.communauteRepository.findAll();
        List<CommunauteAssocie> communautesAssocies = this.communauteAssocieRepository.findCommunauteAssociesByUtilisateur(user);


        for (Communaute community : communities) {
            // "VALIDER".equals(...) tolerates a null statut. Ids are Long objects, so equals
            // compares their values. Example: a user whose only link to community 5 is "ANNULER"
            // still sees community 5, because that status is not counted.
            Long size = communautesAssocies.stream()
                    .filter(ca -> ca.getCommunaute().getIdCommunaute().equals(community.getIdCommunaute()) && ("VALIDER".equals(ca.getStatut()) || "EN ATTENTE".equals(ca.getStatut())))
                    .count();
            if(size == 0){
                result.add(community);
            }
        }
        return result;
    }

    @GetMapping("/{id}/non-members")
    public List<Utilisateur> getUserNonCommunautes(@PathVariable("id") Long id) {
        // Returns users with no association of any statut to this community, excluding the user
        // referenced by communaute.getUtilisateur().
        Communaute communaute = this.communauteRepository.findById(id).orElseThrow(() -> new NotFoundException("Sorry, not communaute found with id " + id));
        List<Utilisateur> result = new ArrayList<>();
        List<Utilisateur> users = this.utilisateurRepository.findAll();
        List<CommunauteAssocie> communautesAssocies = this.communauteAssocieRepository.findCommunauteAssociesByCommunaute(communaute);
        for (Utilisateur user : users) {
            Long size = communautesAssocies.stream()
                    .filter(ca -> ca.getUtilisateur().getIdUtilisateur().equals(user.getIdUtilisateur()))
                    .count();
            // Objects.equals compares the two ids by value and also handles a null id. A user with
            // a cancelled association is still excluded, because size counts every statut.
            if(size == 0 && !Objects.equals(user.getIdUtilisateur(), communaute.getUtilisateur().getIdUtilisateur())){
                result.add(user);
            }
        }
        return result;
    }
}
