/*
 * JPA entity for a kind of account: a unique name, a label and code, unit settings, a default
 * flag, a creation time and domiciliation bank details. Lombok's @Data adds equals, hashCode and
 * toString, and the hand-written accessors replace the generated ones that have the same names.
 */
package com.welrolor.server.funding.repository.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TypeCompte {
    /**
     * No strategy is given, so the persistence provider picks one, and the id stays null until the
     * entity is first saved.
     */
    @Id
    @GeneratedValue
    private Long idTypeCompte;

    /**
     * Bean validation rejects a null name, and the unique column makes the database refuse a
     * second row with the same name.
     */
    @NotNull
    @Column(unique = true)
    private String nom;
    private String libelle;
    private String code;
    private String typeUnite;
    /**
     * A primitive, so it reads false when never set and cannot hold null.
     */
    private boolean parDefaut;
    private Timestamp dateCreation;
    private String codeDomiciliation;
    private String agenceDomiciliation;
    private String IBAN;
    private Long unite;

    /**
     * Reads the same idTypeCompte field as getIdTypeCompte below, so both getters return the same
     * value and both setters write the same field.
     */
    public Long getIdTypeCompe() {
        return idTypeCompte;
    }

    public void setIdTypeCompe(Long idTypeCompte) {
        this.idTypeCompte = idTypeCompte;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeUnite() {
        return typeUnite;
    }

    public void setTypeUnite(String typeUnite) {
        this.typeUnite = typeUnite;
    }

    public boolean isParDefaut() {
        return parDefaut;
    }

    public void setParDefaut(boolean parDefaut) {
        this.parDefaut = parDefaut;
    }

    public Timestamp getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Timestamp dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Long getIdTypeCompte() {
        return idTypeCompte;
    }

    public void setIdTypeCompte(Long idTypeCompte) {
        this.idTypeCompte = idTypeCompte;
    }

    public String getCodeDomiciliation() {
        return codeDomiciliation;
    }

    public void setCodeDomiciliation(String codeDomiciliation) {
        this.codeDomiciliation = codeDomiciliation;
    }

    public String getAgenceDomiciliation() {
        return agenceDomiciliation;
    }

    public void setAgenceDomiciliation(String agenceDomiciliation) {
        this.agenceDomiciliation = agenceDomiciliation;
    }

    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String iBAN) {
        IBAN = iBAN;
    }

    public Long getUnite() {
        return unite;
    }

    public void setUnite(Long unite) {
        this.unite = unite;
    }
}
