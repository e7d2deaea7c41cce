/*
 * Shared string constants: three creation types, nine creation states and two rubrique titles.
 * TestEndpoint picks IDEE_TYPE or PROJET_TYPE from these.
 */
package com.welrolor.server.projects.models;

public class Constants {

    public static final String PROJET_TYPE = "PROJET";
    public static final String PROGRAMME_TYPE = "PROGRAMME";
    public static final String IDEE_TYPE = "IDEE";

    public static final String CREE_ETAT = "CREE";
    /**
     * Unlike the other state values, this one contains spaces and an apostrophe.
     */
    public static final String ENCOURS_ETAT = "EN COURS D'ELABORATION";
    public static final String PRESENTATION_ETAT = "PRESENTATION";
    public static final String PARRAINNAGE_ETAT = "PARRAINNAGE";
    public static final String PUBLIE_ETAT = "PUBLIE";
    public static final String FINANCE_ETAT = "FINANCE";
    public static final String CLOTURE_ETAT = "CLOTURE";
    public static final String ARCHIVE_ETAT = "ARCHIVE";
    public static final String REJETE_ETAT = "REJETE";

    public static final String RUBRIQUE_TITRE_STATUS_PROJET = "STATUTS PROJET";
    public static final String RUBRIQUE_TITRE_PLAN_FINANCEMENT_PROJET = "PLAN DE FINANCEMENT PROJET";
}
