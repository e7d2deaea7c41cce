/*
 * JPA entity for a rubrique, a section holding a title entity, a description, and an illustration
 * kept as raw bytes with text giving its nature. A rubrique may point to a parent rubrique and to
 * its creation, which is hidden from JSON. Every many-to-one link cascades all operations. The
 * title and description setters assign only once, while the illustration setters overwrite freely.
 */
package com.welrolor.server.projects.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

@Entity(name = "rubrique")
public class RubriqueEntitty {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @JsonSerialize
    private Long id;
    @ManyToOne(cascade = CascadeType.ALL)
    @JsonSerialize
    private TitreRubriqueEntitty titre;
    private String description;
    private String natureIllustration;
    /**
     * Stored as given, and the getter returns this same array, so a caller changing its bytes
     * changes the entity's state.
     */
    private byte[] illustration;

    @ManyToOne(cascade = CascadeType.ALL)
    private RubriqueEntitty parent;

    @ManyToOne(cascade = CascadeType.ALL)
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

    public void setTitre(TitreRubriqueEntitty titre) {
        if (this.titre == null)
            this.titre = titre;
    }

    public void setDescription(String description) {
        if (this.description == null)
            this.description = description;
    }

    public void setNatureIllustration(String natureIllustration) {
        this.natureIllustration = natureIllustration;
    }

    public void setIllustration(byte[] illustration) {
        this.illustration = illustration;
    }

    /**
     * Wraps the text in a new, unsaved TitreRubriqueEntitty instead of reusing a stored one; the
     * other overload takes an existing title entity.
     */
    public static RubriqueEntitty create(@NotNull String title) {
        RubriqueEntitty rubriqueEntitty = new RubriqueEntitty();
        rubriqueEntitty.titre = TitreRubriqueEntitty.create(title);
        return rubriqueEntitty;
    }

    public static RubriqueEntitty create(@NotNull TitreRubriqueEntitty titreRubriqueEntitty) {
        RubriqueEntitty rubriqueEntitty = new RubriqueEntitty();
        rubriqueEntitty.titre = titreRubriqueEntitty;
        return rubriqueEntitty;
    }
}
