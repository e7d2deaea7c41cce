/*
 * Maps the JPA entity for an account, holding balance, status, domiciliation data, its movements
 * and its owning Utilisateur. Lombok @Data generates the accessors, equals and hashCode. The
 * repository queries read utilisateur, statutCompte and uniteCompte. The Jackson ignore lists on
 * the two relations cut the account, movement and user graph down to one level when it is turned
 * into JSON.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Data;

/**
 * L'entité compte désigne le compte bancaire
 */
@Data
@Entity
public class Compte {

    /**
     * The key is generated by the persistence provider's default strategy, so the idCompte passed
     * to the full constructor is normally null for a new row.
     */
    @Id
    @GeneratedValue
    private Long idCompte;
    private Timestamp dateCreation;
    private String numeroCompte;
    /**
     * This column holds a plain numeric value, not a mapped relation, so JPA loads no TypeCompte
     * for it.
     */
    private Long typeCompte;
    private String nomCompte;
    /**
     * A null value puts the account in findToActivate results; a non-null value is needed for the
     * single-result findByIdUtilisateur.
     */
    private Long uniteCompte;
    private String libelleCompte;
    private String operationsAut;
    /**
     * findByIdUtilisateur compares this column with exact string equality against its two allowed
     * values.
     */
    private String statutCompte;
    private Double solde;
    private Timestamp dateDerniereOperation;
    private String codeDomiciliation;
    private String agenceDomiciliation;
    private String iban;

    /**
     * With no mappedBy, JPA maps this unidirectional one-to-many through a join table by default;
     * the list starts empty so that a default-constructed account never holds null here.
     */
    @OneToMany
    @JsonIgnoreProperties(value = {"compte", "utilisateur"})
    private List<Mouvement> mouvements = new ArrayList<>();

    /**
     * These names are excluded from the nested user during serialization, so the user's accounts
     * and other collections are not written inside each account.
     */
    @ManyToOne
    @JsonIgnoreProperties(value = { "communaute", "demandeFinancements", "mouvements", "offres", "manipules",
            "adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs",
            "fondsImpacts", "compte", "profile"})
    private Utilisateur utilisateur;

    /**
     * Constructeur par défaut
     */
    public Compte() {
    }

    /**
     * Constructeur
     *
     * @param idCompte
     * @param dateCreation
     * @param dateDerniereOperation
     * @param numeroCompte
     * @param typeCompte
     * @param nomCompte
     * @param libelleCompte
     * @param operationsAut
     * @param statutCompte
     * @param solde
     * @param mouvements
     * @param utilisateur
     * @param uniteCompte
     * @param codeDomiciliation
     * @param agenceDomiciliation
     * @param iban
     */
    public Compte(Long idCompte, Timestamp dateCreation, Timestamp dateDerniereOperation, String numeroCompte,
                  Long typeCompte, String nomCompte, String libelleCompte, String operationsAut, String statutCompte,
                  Double solde, List<Mouvement> mouvements, Utilisateur utilisateur, Long uniteCompte,
                  String codeDomiciliation, String agenceDomiciliation, String iban) {
        this.idCompte = idCompte;
        this.dateCreation = dateCreation;
        this.dateDerniereOperation = dateDerniereOperation;
        this.numeroCompte = numeroCompte;
        this.typeCompte = typeCompte;
        this.nomCompte = nomCompte;
        this.libelleCompte = libelleCompte;
        this.operationsAut = operationsAut;
        this.statutCompte = statutCompte;
        this.solde = solde;
        // The caller's list is stored as given, so passing null leaves mouvements null rather than
        // empty.
        this.mouvements = mouvements;
        this.utilisateur = utilisateur;
        this.uniteCompte = uniteCompte;
        this.codeDomiciliation = codeDomiciliation;
        this.agenceDomiciliation = agenceDomiciliation;
        this.iban = iban;
    }
}
