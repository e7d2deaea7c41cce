package com.welrolor.server.commun.entities;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A notification of a given code about the object whose id is identifiant, made by the user whose
 * id is createur; users holds the ids of the users who read it, traites of those who treated it.
 */
@Entity
@Data
@NoArgsConstructor
public class Notification {
    @Id
    @GeneratedValue
    private Long id;
    private String code;
    private String contenu;
    private Long identifiant;
    private Long createur;
    private String nomCreateur;
    private Timestamp dateCreation;

    /**
     * The ids live in a separate collection table, not in a column of the notification.
     */
    @ElementCollection
    private List<Long> users;

    @ElementCollection
    private List<Long> traites;

    /**
     * users and traites stay null here. The endpoints treat null as an empty list.
     */
    public Notification(Long id, String code, String contenu, Long identifiant, Long createur, String nomCreateur, Timestamp dateCreation) {
        this.id = id;
        this.code = code;
        this.contenu = contenu;
        this.identifiant = identifiant;
        this.createur = createur;
        this.nomCreateur = nomCreateur;
        this.dateCreation = dateCreation;
    }
}
