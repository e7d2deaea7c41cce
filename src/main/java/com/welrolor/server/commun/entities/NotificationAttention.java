package com.welrolor.server.commun.entities;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A notice of a given type written by a user, shown to the others newest first.
 */
@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotificationAttention {
    @Id
    @GeneratedValue
    private Long id;
    private String type;
    private String contenu;
    private String nomCreateur;
    private Long createur;
    /**
     * A Boolean, so it may be null as well as true or false.
     */
    private Boolean statut;
    private Timestamp dateCreation;
}
