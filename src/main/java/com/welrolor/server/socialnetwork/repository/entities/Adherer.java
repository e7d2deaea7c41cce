/*
 * JPA entity linking one Utilisateur to one Communaute as a membership row, with its own generated
 * id, a type, a status and three timestamps. The two many-to-one fields hold the foreign keys, so
 * Communaute.adherences is filled from this side.
 */
package com.welrolor.server.socialnetwork.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors, equals and hashCode over the own fields; the two linked entities,
 * which list this membership back, are left out of equals, hashCode and toString.
 */
@Data
@Entity
public class Adherer {
    /**
     * Left null on new objects; the persistence provider assigns it on insert from its default
     * generator.
     */
    @Id
    @GeneratedValue
    private Long idAdherer;
    private String type;
    private Timestamp dateEmission;
    private Timestamp dateConfirmation;
    private Timestamp dateSuppression;
    private String statut;

    /**
     * The ignore list keeps the user's collections, adherences among them, out of this row's JSON,
     * so serializing it does not loop back here.
     */
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
    private Utilisateur utilisateur;

    /**
     * The community's adherences are ignored because they would list this row again during
     * serialization.
     */
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"adherences", "utilisateur", "contratsSignes", "associes"})
    private Communaute communaute;

    public Adherer(Long idAdherer, String type, Timestamp dateEmission, Timestamp dateConfirmation, Timestamp dateSuppression, String statut, Utilisateur utilisateur, Communaute communaute) {
        this.idAdherer = idAdherer;
        this.type = type;
        this.dateEmission = dateEmission;
        this.dateConfirmation = dateConfirmation;
        this.dateSuppression = dateSuppression;
        this.statut = statut;
        this.utilisateur = utilisateur;
        this.communaute = communaute;
    }

    /**
     * JPA needs a no-argument constructor to build instances when it loads rows.
     */
    public Adherer() {
    }
}
