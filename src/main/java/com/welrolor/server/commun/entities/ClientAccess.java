/*
 * Persists an access key record with its expiry, creation and activation times, a boolean status
 * and a role string, linked to an issuing user, a target user and a community. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. The @JsonIgnoreProperties lists on the
 * user links keep each referenced user's collections out of the serialized form.
 */
package com.welrolor.server.commun.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

@Entity
@Data
public class ClientAccess {
    /**
     * The persistence provider assigns this key on insert, so a new record is normally built with
     * a null id.
     */
    @Id
    @GeneratedValue
    private Long idAcces;

    private String cle;

    private Timestamp finValidite;

    private Timestamp dateCreation;

    private Timestamp dateActivation;

    private boolean statut;

    private String role;

    /**
     * The issuer skips the same properties as the target user plus "profile", so only the target
     * user's profile is serialized.
     */
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes",
            "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte",
            "profile"})
    Utilisateur emetteur;

    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes",
            "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte"})
    Utilisateur utilisateur;

    @ManyToOne
    Communaute communaute;

    public ClientAccess() {
    }

    /**
     * The target user comes before the issuer here, and both are Utilisateur, so swapped arguments
     * still compile and store the users the wrong way round.
     */
    public ClientAccess(Long idAcces, String cle, Timestamp finValidite, Timestamp dateCreation, Timestamp dateActivation, Utilisateur utilisateur, Utilisateur emetteur, boolean statut, Communaute communaute, String role) {
        this.idAcces = idAcces;
        this.finValidite = finValidite;
        this.utilisateur = utilisateur;
        this.emetteur = emetteur;
        this.communaute = communaute;
        this.dateActivation = dateActivation;
        this.dateCreation = dateCreation;
        this.cle = cle;
        this.statut = statut;
        this.role = role;

    }
};
