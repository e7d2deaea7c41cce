/*
 * JPA entity for a creation: a named item with a type, a status, an optional parent creation and a
 * list of rubriques that every operation cascades to. Instances start from create(name). The type,
 * parent and status setters assign only while their field is null, so each is set once and later
 * calls are ignored.
 */
package com.welrolor.server.projects.repository.entities;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity(name = "creation")
public class CreationEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @JsonSerialize
    private Long id;

    private Long ownerId;

    @JsonSerialize
    private String name;

    @ManyToOne
    private CreationTypeEntitty type;

    /**
     * Saving a child saves its parent; removing a child leaves its parent.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private CreationEntity parent;

    @OneToMany(cascade = CascadeType.ALL)
    private List<RubriqueEntitty> rubriqueEntitties = new ArrayList<>();

    @ManyToOne
    private StatusCreationEntitty statusCreationEntitty;

    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getName() {
        return name;
    }

    public CreationTypeEntitty getType() {
        return type;
    }

    public CreationEntity getParent() {
        return parent;
    }

    public List<RubriqueEntitty> getRubriqueEntitties() {
        return rubriqueEntitties;
    }

    public void setParent(CreationEntity parent) {
        // A null argument leaves the field unset, so a later call can still assign it.
        if (this.parent == null)
            this.parent = parent;
    }

    public void setType(CreationTypeEntitty type) {
        if (this.type == null)
            this.type = type;
    }

    public StatusCreationEntitty getStatusCreationEntitty() {
        return statusCreationEntitty;
    }

    public void setStatusCreationEntitty(StatusCreationEntitty statusCreationEntitty) {
        if (this.statusCreationEntitty == null)
            this.statusCreationEntitty = statusCreationEntitty;
    }

    public static CreationEntity create(String name) {
        CreationEntity creationEntity = new CreationEntity();
        // Only the name is set; id stays null until the entity is persisted.
        creationEntity.name = name;
        return creationEntity;
    }
}
