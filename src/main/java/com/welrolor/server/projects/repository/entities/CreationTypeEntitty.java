/*
 * JPA entity that names a kind of creation. Each name is unique, and each creation points to one
 * type through CreationEntity.type. The creation list is left out of JSON, so a serialized type
 * shows only its id and name.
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
    @GeneratedValue(strategy = GenerationType.AUTO)    @JsonSerialize
    private Long id;

    @Column(unique = true)
    @JsonSerialize
    private String name;

    /**
     * Cascading every operation with orphan removal means that deleting a type deletes every
     * creation of that type.
     */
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


    public static CreationTypeEntitty create(String name) {
        CreationTypeEntitty creationTypeEntitty = new CreationTypeEntitty();
        creationTypeEntitty.name = name;
        return creationTypeEntitty;
    }

    /**
     * Copies the given creations into this entity's own list, so later changes to the caller's
     * list don't reach it; a null list throws.
     */
    public static CreationTypeEntitty create(Long id, String name, List<CreationEntity> creationEntities) {
        CreationTypeEntitty creationTypeEntitty = new CreationTypeEntitty();
        creationTypeEntitty.id = id;
        creationTypeEntitty.name = name;
        creationTypeEntitty.creationEntities.addAll(creationEntities);
        return creationTypeEntitty;
    }
}
