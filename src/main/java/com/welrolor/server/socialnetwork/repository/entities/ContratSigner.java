/*
 * Records, as a JPA entity, that one Utilisateur is bound to one Communaute, with a generated key
 * and a creation timestamp. The Jackson annotations on both links drop the listed properties of
 * the nested objects when a contract is written to JSON. As a result, serializing a contract does
 * not walk into those properties of the user or the community. Equality, hashing and text form all
 * read the four fields through the getters.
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
public class ContratSigner {

      /**
       * Assigned by the persistence provider on save using its default strategy. It is null before
       * that, and both equality and the hash see that null.
       */
      @Id
      @GeneratedValue
      private Long idContratSigner; 
      /**
       * Not set automatically; it stays null unless a caller supplies it.
       */
      private Timestamp dateCreation;

      /**
       * Many contracts can point at one user through a foreign key column. When the contract is
       * written to JSON, the nested user leaves out all fourteen listed properties, so editing
       * this list changes what clients receive.
       */
      @ManyToOne 
      @JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres",
      "manipules", "adherences", "communautes", "communautesAssocies", "contratsSignes",
            "projets", "fondsActifs", "fondsImpacts", "compte", "profile"})
      private Utilisateur utilisateur;

      /**
       * Many contracts can point at one community. The nested community is written without
       * contratsSignes, adherences, utilisateur and associes.
       */
      @ManyToOne
      @JsonIgnoreProperties({"contratsSignes", "adherences", "utilisateur", "associes"})
      private Communaute communaute;    
        
      /**
       * Needed by JPA to create the instance before it populates the fields.
       */
      public ContratSigner() {
      }

      /**
       * Stores the arguments unchanged. It validates nothing and accepts nulls.
       */
      public ContratSigner(Long idContratSigner, Timestamp dateCreation, Utilisateur utilisateur, Communaute communaute) {
            this.idContratSigner = idContratSigner;
            this.dateCreation = dateCreation;
            this.utilisateur = utilisateur;
            this.communaute = communaute;
      }

      public Long getIdContratSigner() {
            return idContratSigner;
      }


      public Timestamp getDateCreation() {
            return dateCreation;
      }


      public Utilisateur getUtilisateur() {
            return utilisateur;
      }


      public Communaute getCommunaute() {
            return communaute;
      }

      public void setIdContratSigner(final Long idContratSigner) {
        this.idContratSigner = idContratSigner;
      }

      public void setDateCreation(final Timestamp dateCreation) {
        this.dateCreation = dateCreation;
      }

      public void setUtilisateur(final Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
      }

      public void setCommunaute(final Communaute communaute) {
        this.communaute = communaute;
      }
      @Override
      public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ContratSigner)) return false;
        final ContratSigner other = (ContratSigner) o;
        // Asks the other side to accept this object as well, which keeps a.equals(b) and
        // b.equals(a) in agreement when a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$idContratSigner = this.getIdContratSigner();
        final Object other$idContratSigner = other.getIdContratSigner();
        // Null-safe comparison: two nulls count as equal, one null as different, otherwise the
        // value's equals decides.
        if (this$idContratSigner == null ? other$idContratSigner != null : !this$idContratSigner.equals(other$idContratSigner)) return false;
        final Object this$dateCreation = this.getDateCreation();
        final Object other$dateCreation = other.getDateCreation();
        if (this$dateCreation == null ? other$dateCreation != null : !this$dateCreation.equals(other$dateCreation)) return false;
        final Object this$utilisateur = this.getUtilisateur();
        final Object other$utilisateur = other.getUtilisateur();
        // The user and the community are compared with their own equals.
        if (this$utilisateur == null ? other$utilisateur != null : !this$utilisateur.equals(other$utilisateur)) return false;
        final Object this$communaute = this.getCommunaute();
        final Object other$communaute = other.getCommunaute();
        if (this$communaute == null ? other$communaute != null : !this$communaute.equals(other$communaute)) return false;
        return true;
      }
      protected boolean canEqual(final Object other) {
        return other instanceof ContratSigner;
      }
      @Override
      public int hashCode() {
        // Folds the four fields in order as result times 59 plus the field's hash, using 43 for a
        // null field. For an unsaved contract with every field null: 1, then 102, 6061, 357642,
        // 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $idContratSigner = this.getIdContratSigner();
        result = result * PRIME + ($idContratSigner == null ? 43 : $idContratSigner.hashCode());
        final Object $dateCreation = this.getDateCreation();
        result = result * PRIME + ($dateCreation == null ? 43 : $dateCreation.hashCode());
        final Object $utilisateur = this.getUtilisateur();
        result = result * PRIME + ($utilisateur == null ? 43 : $utilisateur.hashCode());
        final Object $communaute = this.getCommunaute();
        result = result * PRIME + ($communaute == null ? 43 : $communaute.hashCode());
        return result;
      }
      @Override
      public String toString() {
        // Appends each getter's value, so the nested user and community contribute whatever their
        // toString returns.
        return "ContratSigner(idContratSigner=" + this.getIdContratSigner() + ", dateCreation=" + this.getDateCreation() + ", utilisateur=" + this.getUtilisateur() + ", communaute=" + this.getCommunaute() + ")";
      }


}
