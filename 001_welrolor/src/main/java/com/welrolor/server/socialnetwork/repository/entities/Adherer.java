/*
 * JPA entity for one user's membership in one community, with a type, a status string and three
 * timestamps. In JSON, the nested user and community leave out their own collections, so a
 * membership never loops back through them.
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
 * Membership link between a user and a community; Lombok generates accessors, equals and hashCode,
 * which leave out the user and the community since both list the membership back.
 */
@Data
@Entity
public class Adherer {
    /**
     * The persistence provider generates the primary key when the row is first saved.
     */
    @Id
    @GeneratedValue
    private Long idAdherer;
    /**
     * type and statut are free strings, and nothing here limits their values.
     */
    private String type;
    private Timestamp dateEmission;
    private Timestamp dateConfirmation;
    private Timestamp dateSuppression;
    private String statut;

    // Relation avec l'utilisateur
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences",
            "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte"})
    private Utilisateur utilisateur;

    // Relation avec la Communaute
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"adherences", "utilisateur", "contratsSignes", "associes"})
    private Communaute communaute;

    /**
     * Copies each argument into its field without checks, so any null, including the id or either
     * link, is stored as given.
     */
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
     * No-argument constructor that JPA uses to build instances when it loads rows.
     */
    public Adherer() {
    }
}
