package com.welrolor.server.commun.entities;

import com.fasterxml.jackson.annotation.JsonView;
import com.welrolor.server.socialnetwork.model.Scope;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * A family of values, found again by its identifier, such as ROLE_SUR_COMPTE.
 */
@Entity
@Data
public class Code {
    @Id
    @GeneratedValue
    @JsonView(Scope.FirstLevel.class)
    private Long id;

    /**
     * CodeValueEndpoint looks values up by this string, e.g. "group_type".
     */
    @JsonView(Scope.FirstLevel.class)
    private String identifier;

    @JsonView(Scope.FirstLevel.class)
    private String description;
}
