package com.welrolor.server.commun.entities;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Data;

/**
 * Gives the entities that extend it their generated id.
 */
@MappedSuperclass
@Data
public abstract class WelrolorEntity {
    /**
     * Each subclass maps this id into its own table as the primary key.
     */
    @Id
    @GeneratedValue
    private Long id;
}
