package com.welrolor.server.socialnetwork.model;

/**
 * Nested level interfaces; each extends the one below, so a member tagged with a lower level is
 * also included when a higher level is selected.
 */
public class Scope {

    /**
     * Niveau 3 d'utilisateur scope
     */
    public interface ThirdLevel extends SecondLevel {}

    /**
     * Niveau 2 d'utilisateur scope
     */
    public interface SecondLevel extends FirstLevel {}

    /**
     * Niveau 1 d'utilisateur scope
     */
    public interface FirstLevel {}
}
