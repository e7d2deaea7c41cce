/*
 * JPA entity for a rubrique title, stored once with unique text and shared by every rubrique that
 * references it through RubriqueEntitty.titre. Rubriques reuse this row instead of repeating the
 * text.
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
    @GeneratedValue(strategy = GenerationType.AUTO)    @JsonSerialize
    private Long id;

    @Column(unique = true)
    @JsonSerialize
    private String title;

    /**
     * Every operation cascades to the rubriques that use this title, without orphan removal, and
     * the list is left out of JSON.
     */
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
