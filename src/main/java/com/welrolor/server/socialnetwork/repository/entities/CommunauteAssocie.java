/*
 * JPA entity recording an association between a Utilisateur and a Communaute, with a generated id,
 * creation time, type and status. The community side reads these rows through its associes
 * collection, while this row owns the foreign key, so the link is saved only by setting communaute
 * here.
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
 * Hand-written accessors take precedence, so Lombok adds only the missing ones plus equals,
 * hashCode and toString, which cover the id, date, type and status.
 */
@Data
@Entity
public class CommunauteAssocie {
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * Null on new objects; the persistence provider assigns it on insert.
     */
    @Id
    @GeneratedValue
    private Long idCommunauteAssocie;
    private Timestamp dateCreation;
    private String type;
    private String statut;

    /**
     * The ignore list keeps the user's collections out of this row's JSON, and equals, hashCode
     * and toString skip the user.
     */
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
    Utilisateur utilisateur;

    /**
     * The ignored properties break the cycle Communaute -> associes -> this -> communaute during
     * JSON output; equals, hashCode and toString leave the community out for the same reason.
     */
    @EqualsAndHashCode.Exclude @ToString.Exclude
    @ManyToOne
    @JsonIgnoreProperties({"utilisateur", "adherences", "contratsSignes", "associes"})
    Communaute communaute;

    /**
     * JPA requires this no-argument constructor to build instances from rows.
     */
    public CommunauteAssocie() {
    }

    /**
     * Type and statut are not parameters here and stay null until their setters run.
     */
    public CommunauteAssocie(Long idCommunauteAssocie, Timestamp dateCreation, Utilisateur utilisateur, Communaute communaute) {
        this.idCommunauteAssocie = idCommunauteAssocie;
        this.dateCreation = dateCreation;
        this.utilisateur = utilisateur;
        this.communaute = communaute;
    }

    public Long getIdCommunauteAssocie() {
        return idCommunauteAssocie;
    }

    public void setIdCommunauteAssocie(Long idCommunauteAssocie) {
        this.idCommunauteAssocie = idCommunauteAssocie;
    }

    public Timestamp getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Timestamp dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    public void setUtilisateur(Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
    }

    public Communaute getCommunaute() {
        return communaute;
    }

    public void setCommunaute(Communaute communaute) {
        this.communaute = communaute;
    }
}
