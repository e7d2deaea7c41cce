/*
 * JPA entity for a community with a generated id and a required, unique name, linked to two users
 * (creator and operator). Memberships, signed contracts and associations are inverse one-to-many
 * sides: the Adherer, ContratSigner and CommunauteAssocie rows own the link through their
 * communaute field, so adding to a list here alone saves nothing. Jackson ignore lists on each
 * link drop the back-references, so serializing a community does not recurse into itself.
 */
package com.welrolor.server.socialnetwork.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * The explicit getters below override the ones Lombok would generate; operateurWelrolor has none
 * written here, so it relies on Lombok.
 */
@Data
@Entity
public class Communaute {
    @Id
    @GeneratedValue
    private Long idCommunaute;

    @NotNull
    @Column(unique = true)
    private String nom;
    private String type;
    private String kId;
    private Timestamp dateCreation;
    private Timestamp dateModification;

    /**
     * Mapped by Adherer.communaute; each entry's own communaute field must point here for the link
     * to be stored.
     */
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties({"communaute"})
    List<Adherer> adherences;

    //createur de la communaute
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
    Utilisateur utilisateur;

    //Welrolor Operator for Welrolor community
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
    Utilisateur operateurWelrolor;

    /**
     * Same inverse mapping as adherences, with both back-links of each contract hidden from JSON.
     */
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties({"communaute", "utilisateur"})
    List<ContratSigner> contratsSignes;

    /**
     * Filled from CommunauteAssocie.communaute; the hidden fields stop the JSON from looping
     * through this community or expanding the user.
     */
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties({"communaute", "utilisateur"})
    List<CommunauteAssocie> associes;


    /**
     * No-argument constructor required by JPA for loading rows.
     */
    public Communaute() {
    }

    /**
     * operateurWelrolor and the three lists are left null here and must be set separately.
     */
    public Communaute(Long idCommunaute, String nom, String type, Timestamp dateCreation, Timestamp dateModification, Utilisateur utilisateur, String kId) {
        this.idCommunaute = idCommunaute;
        this.nom = nom;
        this.type = type;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.utilisateur = utilisateur;
        this.kId = kId;
    }

    public Long getIdCommunaute() {
        return idCommunaute;
    }

    public void setIdCommunaute(Long idCommunaute) {
        this.idCommunaute = idCommunaute;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Timestamp getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Timestamp dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Timestamp getDateModification() {
        return dateModification;
    }

    public void setDateModification(Timestamp dateModification) {
        this.dateModification = dateModification;
    }

    /**
     * Returns the field itself, which stays null on objects built with either constructor until it
     * is set or loaded.
     */
    public List<Adherer> getAdherences() {
        return adherences;
    }

    /**
     * Replacing the list does not change any Adherer's communaute, so the stored links stay as
     * they were.
     */
    public void setAdherences(List<Adherer> adherences) {
        this.adherences = adherences;
    }

    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    public void setUtilisateur(Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
    }

    /**
     * Like getAdherences, this hands back the list itself and is null on a freshly built object.
     */
    public List<ContratSigner> getContratsSignes() {
        return contratsSignes;
    }

    public void setContratsSignes(List<ContratSigner> contratsSignes) {
        this.contratsSignes = contratsSignes;
    }


    /**
     * Null on new objects; the stored associations come from CommunauteAssocie rows pointing at
     * this community.
     */
    public List<CommunauteAssocie> getAssocies() {
        return associes;
    }

    public void setAssocies(List<CommunauteAssocie> associes) {
        this.associes = associes;
    }


    public String getkId() {
        return kId;
    }

    public void setkId(String kId) {
        this.kId = kId;
    }
}
