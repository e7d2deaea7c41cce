/*
 * JPA entity linking one Offre to one Actif with an emission timestamp; Lombok generates
 * accessors, equals, hashCode and both constructors.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OffreActifs {

    @Id
    @GeneratedValue
    private Long idOffreActif;
    private Timestamp dateEmission;
    /**
     * When serialized to JSON, the nested Offre leaves out its utilisateur and demandeFinancement
     * properties, and the nested Actif leaves out compte.
     */
    @ManyToOne
    @JsonIgnoreProperties(value = {"utilisateur", "demandeFinancement"})
    private Offre offre;
    @ManyToOne
    @JsonIgnoreProperties(value = {"compte"})
    private Actif actif;

}
