package com.welrolor.server.commun.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A menu entry, found by its slug; checked tells whether it is shown.
 */
@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Menu {
    @Id
    @GeneratedValue
    private Long id;
    private String label;
    private String slug;
    /**
     * Primitive, so a request without checked stores false.
     */
    private boolean checked;
}
