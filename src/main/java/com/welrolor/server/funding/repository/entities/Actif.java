/*
 * Maps a JPA entity for an asset held in a Compte, with its type, creation time and a nanti flag
 * that ActifRepository.bgAvailable uses to exclude pledged assets.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.commun.entities.WelrolorEntity;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class Actif extends WelrolorEntity {

    private Timestamp dateCreation;
    private String typeActif;
    private boolean nanti;

    /**
     * When an Actif is serialized to JSON, the account's owner and its collections are skipped.
     */
    @ManyToOne
    @JsonIgnoreProperties(value = { "utilisateur", "actifs", "mouvements"})
    private Compte compte;

    public Actif() {
    }

    /**
     * This constructor does not set nanti, so it stays false and the new asset counts as available
     * to bgAvailable until the flag is changed.
     */
    public Actif(Timestamp dateCreation, String typeActif, Compte compte) {
        this.dateCreation = dateCreation;
        this.typeActif = typeActif;
        this.compte = compte;
    }
}
