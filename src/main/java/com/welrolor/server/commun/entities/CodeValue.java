/*
 * Persistent value of a Code, with every field, the linked code included, written under the
 * FirstLevel JSON view.
 */
package com.welrolor.server.commun.entities;

import com.fasterxml.jackson.annotation.JsonView;
import com.welrolor.server.socialnetwork.model.Scope;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

/**
 * One value of a code, such as OWNER for ROLE_SUR_COMPTE.
 */
@Entity
@Data
public class CodeValue {
    @Id
    @GeneratedValue
    @JsonView(Scope.FirstLevel.class)
    private Long id;

    /**
     * Many values share one Code row, and the code's own FirstLevel fields are written inside each
     * value.
     */
    @ManyToOne
    @JsonView(Scope.FirstLevel.class)
    private Code code;

    @JsonView(Scope.FirstLevel.class)
    private String codeValue;

    @JsonView(Scope.FirstLevel.class)
    private String description;
}
