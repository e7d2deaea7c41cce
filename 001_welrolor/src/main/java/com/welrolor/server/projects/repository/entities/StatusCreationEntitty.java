/*
 * Read-only JPA lookup entity for a creation status, identified by a unique etat string and marked
 * @Immutable for Hibernate. It holds the inverse side of CreationEntity.statusCreationEntitty,
 * hidden from JSON, with all operations cascading and orphaned creations removed.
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
    @GeneratedValue(strategy = GenerationType.TABLE)
    @JsonSerialize
    private Long id;

    @Column(unique = true)
    @JsonSerialize
    private String etat;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "statusCreationEntitty")
    @JsonIgnore
    private List<CreationEntity> creationEntities = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getEtat() {
        return etat;
    }

    public List<CreationEntity> getCreationEntities() {
        return creationEntities;
    }

    public static StatusCreationEntitty create(String etat) {
        StatusCreationEntitty statusCreationEntitty = new StatusCreationEntitty();
        statusCreationEntitty.etat = etat;
        // Prints to standard output on each call; toString is not overridden here, so the line
        // shows the class name and hash code.
        System.out.println("In save project method:" + statusCreationEntitty.toString());
        return statusCreationEntitty;
    }
}
