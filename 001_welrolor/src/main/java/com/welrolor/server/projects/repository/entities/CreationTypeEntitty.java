/*
 * Read-only JPA lookup entity naming a creation type. The name column is unique, and Hibernate's
 * @Immutable keeps changes to loaded rows from being written. It holds the inverse side of
 * CreationEntity.type, hidden from JSON, with every operation cascading and orphaned creations
 * removed.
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

@Entity(name = "creation_type")
@Immutable
public class CreationTypeEntitty {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @JsonSerialize
    private Long id;

    @Column(unique = true)
    @JsonSerialize
    private String name;

    @JsonIgnore
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "type")
    private List<CreationEntity> creationEntities = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CreationEntity> getCreationEntities() {
        return creationEntities;
    }

    /**
     * id stays null here, left to the table generator on persist.
     */
    public static CreationTypeEntitty create(String name) {
        CreationTypeEntitty creationTypeEntitty = new CreationTypeEntitty();
        creationTypeEntitty.name = name;
        return creationTypeEntitty;
    }

    /**
     * Copies the given creations into the entity's own list instead of keeping the caller's list;
     * a null list makes addAll throw NullPointerException.
     */
    public static CreationTypeEntitty create(Long id, String name, List<CreationEntity> creationEntities) {
        CreationTypeEntitty creationTypeEntitty = new CreationTypeEntitty();
        creationTypeEntitty.id = id;
        creationTypeEntitty.name = name;
        creationTypeEntitty.creationEntities.addAll(creationEntities);
        return creationTypeEntitty;
    }
}
