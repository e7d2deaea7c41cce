package com.welrolor.server.commun.entities;

import com.fasterxml.jackson.annotation.JsonView;
import com.welrolor.server.socialnetwork.model.Scope;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * A role, also created as a client role on the Keycloak server.
 */
@Entity
@Data
public class Role {
    /**
     * The id, name and description all serialize under the FirstLevel view, so that view exposes
     * the whole role.
     */
    @Id
    @GeneratedValue
    @JsonView(Scope.FirstLevel.class)
    private Long id;

    @JsonView(Scope.FirstLevel.class)
    private String name;

    @JsonView(Scope.FirstLevel.class)
    private String description;
}
