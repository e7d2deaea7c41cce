/*
 * Persistent entity that holds only the id the database generates on save.
 */
package com.welrolor.server.commun.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * Entity behind PictureProfileRepository.
 */
@Entity
@Data
public class PictureProfile {
    @Id
    @GeneratedValue
    private Long id;
}
