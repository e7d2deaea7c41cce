/*
 * JPA entity holding a status as a unique text value in etat, shared by the creations that point
 * to it. nextStatus walks a fixed lifecycle, while archive and reject jump straight to their own
 * values.
 */
package com.welrolor.server.projects.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Immutable;

@Entity(name = "status_creation")
@Immutable
public class StatusCreationEntitty {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)    @JsonSerialize
    private Long id;

    @Column(unique = true)
    @JsonSerialize
    private String etat;

    /**
     * Deleting a status deletes every creation that uses it, since all operations cascade with
     * orphan removal.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "statusCreationEntitty")
    @JsonIgnore
    private List<CreationEntity> creationEntities = new ArrayList<>();


    public Long getId() {
        return id;
    }

    public String getEtat() {
        return etat;
    }


    /**
     * Advances one step along CREE, EN COURS D'ELABORATION, PRESENTATION, PARRAINNAGE, PUBLIE,
     * FINANCE, CLOTURE; for example, PUBLIE becomes FINANCE. CLOTURE, ARCHIVE, REJETE or any other
     * value is left unchanged, and a null etat throws.
     */
    public void nextStatus() {
        if (getEtat().equals("CREE")) {
            etat = "EN COURS D'ELABORATION";
        } else if (getEtat().equals("EN COURS D'ELABORATION")) {
            etat = "PRESENTATION";
        } else if (getEtat().equals("PRESENTATION")) {
            etat = "PARRAINNAGE";
        } else if (getEtat().equals("PARRAINNAGE")) {
            etat = "PUBLIE";
        } else if (getEtat().equals("PUBLIE")) {
            etat = "FINANCE";
        } else if (getEtat().equals("FINANCE")) {
            etat = "CLOTURE";
        }
    }

    public void archive() {
        etat = "ARCHIVE";
    }

    public void reject() {
        etat = "REJETE";
    }

    public List<CreationEntity> getCreationEntities() {
        return creationEntities;
    }


    /**
     * Prints the new object's default Object.toString form, class name and hash code, to standard
     * output before returning it.
     */
    public static StatusCreationEntitty create(String etat) {
        StatusCreationEntitty statusCreationEntitty = new StatusCreationEntitty();
        statusCreationEntitty.etat = etat;
        System.out.println("In save project method:" + statusCreationEntitty.toString());
        return statusCreationEntitty;
    }
}
