/*
 * JPA entity for a rubrique, a node in a tree of rubriques that belongs to one creation. It
 * carries a shared title, a description and an optional illustration with its nature. The tree is
 * held by parent and children. The parent and the owning creation are left out of JSON, so
 * serializing a rubrique descends through its children but never climbs back up.
 */
package com.welrolor.server.projects.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.validation.constraints.NotNull;

@Entity(name = "rubrique")
public class RubriqueEntitty {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)    @JsonSerialize
    private Long id;

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JsonSerialize
    private TitreRubriqueEntitty titre;

    private String description;

    private String natureIllustration;

    private byte[] illustration;

    /**
     * Loaded eagerly whenever a rubrique is read; persisting a child also persists or merges a new
     * parent.
     */
    @ManyToOne(fetch = FetchType.EAGER, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JsonIgnore
    private RubriqueEntitty parent;

    /**
     * Removing a rubrique removes its whole subtree, and dropping a child from this set deletes
     * that child.
     */
    @OneToMany(mappedBy = "parent", cascade = CascadeType.REMOVE, orphanRemoval = true)
    private Set<RubriqueEntitty> children = new HashSet<>();

    @ManyToOne(cascade = CascadeType.MERGE)
    @JsonIgnore
    private CreationEntity creationEntity;


    public Long getId() {
        return id;
    }

    public TitreRubriqueEntitty getTitre() {
        return titre;
    }

    public String getDescription() {
        return description;
    }

    public String getNatureIllustration() {
        return natureIllustration;
    }

    public byte[] getIllustration() {
        return illustration;
    }

    public RubriqueEntitty getParent() {
        return parent;
    }

    public CreationEntity getCreationEntity() {
        return creationEntity;
    }

    /**
     * Write-once, like CreationEntity.setParent: a title already set is kept.
     */
    public void setTitre(TitreRubriqueEntitty titre) {
        if (this.titre == null)
            this.titre = titre;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNatureIllustration(String natureIllustration) {
        this.natureIllustration = natureIllustration;
    }

    public void setIllustration(byte[] illustration) {
        this.illustration = illustration;
    }

    public Set<RubriqueEntitty> getChildren() {
        return children;
    }

    /**
     * The parent can be set only here, since it has no setter. The owning creation is not set
     * here; it must be added with setCreationEntity before saving, as the test endpoint does.
     */
    public static RubriqueEntitty create(@NotNull TitreRubriqueEntitty titreRubriqueEntitty, RubriqueEntitty parent, String description) {
        RubriqueEntitty rubriqueEntitty = new RubriqueEntitty();
        rubriqueEntitty.titre = titreRubriqueEntitty;
        rubriqueEntitty.parent = parent;
        rubriqueEntitty.description = description;
        return rubriqueEntitty;
    }

    public void setCreationEntity(CreationEntity creationEntity) {
        this.creationEntity = creationEntity;
    }
}
