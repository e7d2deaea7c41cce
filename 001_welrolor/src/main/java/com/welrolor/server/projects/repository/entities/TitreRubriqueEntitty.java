/*
 * Read-only JPA lookup entity for a rubrique title whose text is unique and which Hibernate treats
 * as @Immutable. It holds the inverse side of RubriqueEntitty.titre, hidden from JSON and
 * cascading all operations, but unlike the status and type entities it sets no orphan removal.
 * create(title) sets only the text, leaving id to the table generator.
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

@Entity(name = "titre_rubrique")
@Immutable
public class TitreRubriqueEntitty {


    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @JsonSerialize
    private Long id;
    @Column(unique = true)
    @JsonSerialize
    private String title;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "titre")
    @JsonIgnore
    private List<RubriqueEntitty> rubriqueEntitties = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<RubriqueEntitty> getRubriqueEntitties() {
        return rubriqueEntitties;
    }

    public static TitreRubriqueEntitty create(String title) {
        TitreRubriqueEntitty titreRubriqueEntitty = new TitreRubriqueEntitty();
        titreRubriqueEntitty.title = title;
        return titreRubriqueEntitty;
    }
}
