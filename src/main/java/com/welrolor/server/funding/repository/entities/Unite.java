/*
 * JPA entity for a named unit with a numeric value and a type reference, keyed by a generated id;
 * Lombok adds equals, hashCode, toString and both constructors, and the explicit accessors replace
 * the generated ones.
 */
package com.welrolor.server.funding.repository.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Unite {
    @Id
    @GeneratedValue
    private Long idUnite;
    /**
     * Stored as a Long, whereas TypeCompte keeps its typeUnite as a String.
     */
    private Long typeUnite;
    private String nom;
    private Double valeur;

    public Long getIdUnite() {
        return idUnite;
    }

    public void setIdUnite(Long idUnite) {
        this.idUnite = idUnite;
    }

    public Long getTypeUnite() {
        return typeUnite;
    }

    public void setTypeUnite(Long typeUnite) {
        this.typeUnite = typeUnite;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public Double getValeur() {
        return valeur;
    }

    public void setValeur(Double valeur) {
        this.valeur = valeur;
    }
}
