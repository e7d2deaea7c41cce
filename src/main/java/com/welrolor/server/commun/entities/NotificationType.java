package com.welrolor.server.commun.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kind of notification, named by the code that its notifications carry; checked tells whether
 * it is sent.
 */
@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotificationType {
    @Id
    @GeneratedValue
    private Long id;
    private String code;
    private String description;
    /**
     * Primitive, so a request without checked stores false.
     */
    private boolean checked;
}
