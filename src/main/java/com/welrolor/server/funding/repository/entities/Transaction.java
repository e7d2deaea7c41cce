package com.welrolor.server.funding.repository.entities;

import java.sql.Timestamp;

import lombok.Data;

/**
 * Request body of an operation on an account: a card credit or a purchase of guarantee assets.
 */
@Data
public class Transaction {
    private Compte compte;
    private Double amount;
    private Utilisateur utilisateur;
    /**
     * Separate from utilisateur: the JSON keys "user" and "utilisateur" each bind only their own
     * field.
     */
    private Utilisateur user;
    private Timestamp date;
    private String token;
    private String currency;
}
