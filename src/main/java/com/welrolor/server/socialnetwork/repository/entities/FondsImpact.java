/*
 * Persists, as a JPA entity, a named record tied to one owning Utilisateur, with creation and
 * modification timestamps and a generated key. Callers fill it through the full constructor or the
 * setters, and no method derives or updates any field by itself. equals and hashCode cover the
 * same five fields in the same order, so equal instances hash alike. When it is written to JSON,
 * the owner appears without the listed properties.
 */
package com.welrolor.server.socialnetwork.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class FondsImpact {

      /**
       * Generated by the persistence provider at save time; null before. Because equals and
       * hashCode read it, an instance hashes differently before and after it is saved.
       */
      @Id
      @GeneratedValue
      private Long idFondsImpact;
      /**
       * Free text with no length or emptiness check here.
       */
      private String nom;
      /**
       * Stays null unless a caller provides it.
       */
      private Timestamp dateCreation;
      /**
       * No code here updates it when other fields change; the caller has to set it.
       */
      private Timestamp dateModification;

      /**
       * Package-private field mapped as a foreign key to the owner; one user may own many such
       * records. When serialized, the nested user omits every property in the list.
       */
      @ManyToOne 
      @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres",
      "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes",
            "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
      Utilisateur utilisateur;       

      /**
       * Required by JPA, which creates the object first and then sets its fields.
       */
      public FondsImpact(){

      }

      /**
       * Takes every value as passed, nulls included, with no checks.
       */
      public FondsImpact(Long idFondsImpact, String nom, Timestamp dateCreation, Timestamp dateModification,
            Utilisateur utilisateur) {
            this.idFondsImpact = idFondsImpact;
            this.nom = nom;
            this.dateCreation = dateCreation;
            this.dateModification = dateModification;
            this.utilisateur = utilisateur;
      }


      public Long getIdFondsImpact() {
            return idFondsImpact;
      }


      public String getNom() {
            return nom;
      }


      public Timestamp getDateCreation() {
            return dateCreation;
      }


      public Timestamp getDateModification() {
            return dateModification;
      }


      public Utilisateur getUtilisateur() {
            return utilisateur;
      }  



      public void setIdFondsImpact(final Long idFondsImpact) {
        this.idFondsImpact = idFondsImpact;
      }

      public void setNom(final String nom) {
        this.nom = nom;
      }

      public void setDateCreation(final Timestamp dateCreation) {
        this.dateCreation = dateCreation;
      }

      public void setDateModification(final Timestamp dateModification) {
        this.dateModification = dateModification;
      }

      public void setUtilisateur(final Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
      }

      @Override
      public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FondsImpact)) return false;
        final FondsImpact other = (FondsImpact) o;
        // Calls canEqual on the other object so that a subclass overriding it can refuse, keeping
        // equality symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$idFondsImpact = this.getIdFondsImpact();
        final Object other$idFondsImpact = other.getIdFondsImpact();
        // Each field is compared so that two nulls are equal and a single null is not, otherwise
        // by the value's equals. The first difference ends the check with false.
        if (this$idFondsImpact == null ? other$idFondsImpact != null : !this$idFondsImpact.equals(other$idFondsImpact)) return false;
        final Object this$nom = this.getNom();
        final Object other$nom = other.getNom();
        // String equality here is exact and case-sensitive.
        if (this$nom == null ? other$nom != null : !this$nom.equals(other$nom)) return false;
        final Object this$dateCreation = this.getDateCreation();
        final Object other$dateCreation = other.getDateCreation();
        if (this$dateCreation == null ? other$dateCreation != null : !this$dateCreation.equals(other$dateCreation)) return false;
        final Object this$dateModification = this.getDateModification();
        final Object other$dateModification = other.getDateModification();
        if (this$dateModification == null ? other$dateModification != null : !this$dateModification.equals(other$dateModification)) return false;
        final Object this$utilisateur = this.getUtilisateur();
        final Object other$utilisateur = other.getUtilisateur();
        // Compares owners with the user's own equals.
        if (this$utilisateur == null ? other$utilisateur != null : !this$utilisateur.equals(other$utilisateur)) return false;
        return true;
      }

      protected boolean canEqual(final Object other) {
        return other instanceof FondsImpact;
      }

      @Override
      public int hashCode() {
        // Combines the fields in order as result * 59 + hash, with 43 standing in for null.
        // Example: id null, nom "a" (hash 97), rest null gives 102, 6115, 360828, 21288895,
        // 1256044848. Overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $idFondsImpact = this.getIdFondsImpact();
        result = result * PRIME + ($idFondsImpact == null ? 43 : $idFondsImpact.hashCode());
        final Object $nom = this.getNom();
        result = result * PRIME + ($nom == null ? 43 : $nom.hashCode());
        final Object $dateCreation = this.getDateCreation();
        result = result * PRIME + ($dateCreation == null ? 43 : $dateCreation.hashCode());
        final Object $dateModification = this.getDateModification();
        result = result * PRIME + ($dateModification == null ? 43 : $dateModification.hashCode());
        final Object $utilisateur = this.getUtilisateur();
        result = result * PRIME + ($utilisateur == null ? 43 : $utilisateur.hashCode());
        return result;
      }

      @Override
      public String toString() {
        // The nested owner is printed through its own toString.
        return "FondsImpact(idFondsImpact=" + this.getIdFondsImpact() + ", nom=" + this.getNom() + ", dateCreation=" + this.getDateCreation() + ", dateModification=" + this.getDateModification() + ", utilisateur=" + this.getUtilisateur() + ")";
      }


}
