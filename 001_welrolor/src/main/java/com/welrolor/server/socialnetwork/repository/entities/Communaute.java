/*
 * JPA entity for a community with a unique name, a type, creation and modification timestamps, and
 * links to two users, utilisateur and operateurWelrolor. The memberships, signed contracts and
 * associated entries are inverse one-to-many sides mapped by each child's communaute field. To
 * store a change to these links, set communaute on the child row, because adding to these lists
 * alone does not write it. In nested JSON, each related object omits its links back to the
 * community, so serialization stops one level down.
 */
package com.welrolor.server.socialnetwork.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@Entity
public class Communaute {
    /**
     * Generated by the persistence provider on the first save.
     */
    @Id
    @GeneratedValue
    private Long idCommunaute;
    /**
     * Checked as non-null where bean validation runs and backed by a unique column, so a second
     * community named the same is refused by the database.
     */
    @NotNull
    @Column(unique = true)
    private String nom;
    private String type;
    private Timestamp dateCreation;
    private Timestamp dateModification;

    // Relation avec les adhérents
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties("communaute")
    List<Adherer> adherences;

    // Relation avec l'utilisateur
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences",
            "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte"})
    Utilisateur utilisateur;

    // Relation avec l'operateur Welrolor
    @ManyToOne
    @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules", "adherences",
            "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs", "fondsImpacts", "compte"})
    Utilisateur operateurWelrolor;

    // Relation avec les contrats signés
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties({"communaute", "utilisateur"})
    List<ContratSigner> contratsSignes;

    // Relation avec les associés
    @OneToMany(mappedBy = "communaute")
    @JsonIgnoreProperties({"communaute", "utilisateur"})
    List<CommunauteAssocie> associes;

    /**
     * No-argument constructor that JPA needs when it loads rows.
     */
    public Communaute() {
    }

    /**
     * The collections and operateurWelrolor stay null here and must be set separately.
     */
    public Communaute(Long idCommunaute, String nom, String type, Timestamp dateCreation, Timestamp dateModification, Utilisateur utilisateur) {
        // Values are copied unchecked, so a null nom is only caught later by validation or by the
        // database.
        this.idCommunaute = idCommunaute;
        this.nom = nom;
        this.type = type;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.utilisateur = utilisateur;
    }
}
