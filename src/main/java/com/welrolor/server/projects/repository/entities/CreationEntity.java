/*
 * JPA entity for a creation, which has a type, an optional parent creation, a status and the
 * rubriques attached to it. Instances are built with create, which stamps an immatriculation from
 * the clock. The type and the parent can each be set only once through their setters.
 */
package com.welrolor.server.projects.repository.entities;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity(name = "creation")
public class CreationEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)    @JsonSerialize
    private Long id;

    @JsonSerialize
    private Long immatriculation;

    @JsonSerialize
    private String description;

    private Long ownerId;

    @JsonSerialize
    @Column(nullable = false)
    private String name;


    @ManyToOne
    private CreationTypeEntitty type;

    /**
     * Persisting or merging a creation cascades to its parent, so an unsaved parent is stored
     * along with the child.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    private CreationEntity parent;

    /**
     * Owned by RubriqueEntitty.creationEntity: every operation cascades to the rubriques, and a
     * rubrique removed from this list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "creationEntity")
    private List<RubriqueEntitty> rubriqueEntitties = new ArrayList<>();

    @ManyToOne
    private StatusCreationEntitty statusCreationEntitty;





    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getImmatriculation() {
        return immatriculation;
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

    /**
     * Write-once: a parent already set is kept and later calls are ignored, so this method can't
     * move a creation under another parent. setType follows the same rule.
     */
    public void setParent(CreationEntity parent) {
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
        this.statusCreationEntitty = statusCreationEntitty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * id stays null so that persistence assigns it. immatriculation is the current time in
     * milliseconds since the epoch, so two creations built in the same millisecond get the same
     * value.
     */
    public static CreationEntity create(String name, String description) {
        CreationEntity creationEntity = new CreationEntity();
        creationEntity.name = name;
        creationEntity.immatriculation = System.currentTimeMillis();
        creationEntity.description = description;
        return creationEntity;
    }

}
