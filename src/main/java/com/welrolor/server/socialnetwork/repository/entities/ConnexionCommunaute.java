/*
 * Stores a directed link between two Communaute records as a JPA entity, with a generated key and
 * a creation timestamp. The persistence provider builds instances through the no-argument
 * constructor and setters. Application code can also use the full constructor. equals, hashCode
 * and toString all read the same four fields through their getters, so two links that are equal
 * also hash alike.
 */
package com.welrolor.server.socialnetwork.repository.entities;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ConnexionCommunaute {

      /**
       * Filled in by the persistence provider when the entity is saved, using the provider's
       * default generation strategy. It is null on a new instance until then.
       */
      @Id
      @GeneratedValue
      private Long idConnexionCommunaute; 
      /**
       * Nothing here sets it automatically: a caller must pass it through the constructor or
       * setter, otherwise it is stored as null.
       */
      private Timestamp dateCreation;

      /**
       * Start of the link. Many links may share one start community, held as a foreign key column
       * in this entity's table.
       */
      @ManyToOne
      Communaute depart;

      /**
       * End of the link, mapped the same way as depart.
       */
      @ManyToOne
      Communaute arriver;


      /**
       * JPA needs this constructor to instantiate the entity before it fills the fields.
       */
      public ConnexionCommunaute(){
      }


      /**
       * Copies the arguments as given, with no checks; any of them may be null.
       */
      public ConnexionCommunaute(Long idConnexionCommunaute, Timestamp dateCreation, Communaute depart,
            Communaute arriver) {
            this.idConnexionCommunaute = idConnexionCommunaute;
            this.dateCreation = dateCreation;
            this.depart = depart;
            this.arriver = arriver;
      }
      public Long getIdConnexionCommunaute() {
            return idConnexionCommunaute;
      }
      public void setIdConnexionCommunaute(Long idConnexionCommunaute) {
            this.idConnexionCommunaute = idConnexionCommunaute;
      }
      public Timestamp getDateCreation() {
            return dateCreation;
      }
      public void setDateCreation(Timestamp dateCreation) {
            this.dateCreation = dateCreation;
      }
      public Communaute getDepart() {
            return depart;
      }
      public void setDepart(Communaute depart) {
            this.depart = depart;
      }
      public Communaute getArriver() {
            return arriver;
      }
      public void setArriver(Communaute arriver) {
            this.arriver = arriver;
      }

      @Override
      public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ConnexionCommunaute)) return false;
        final ConnexionCommunaute other = (ConnexionCommunaute) o;
        // Lets the other object refuse the match, so a subclass that overrides canEqual keeps
        // equality symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$idConnexionCommunaute = this.getIdConnexionCommunaute();
        final Object other$idConnexionCommunaute = other.getIdConnexionCommunaute();
        // Each field is compared null-safely: two nulls match, one null fails, otherwise the
        // field's own equals decides. The first mismatch returns false.
        if (this$idConnexionCommunaute == null ? other$idConnexionCommunaute != null : !this$idConnexionCommunaute.equals(other$idConnexionCommunaute)) return false;
        final Object this$dateCreation = this.getDateCreation();
        final Object other$dateCreation = other.getDateCreation();
        if (this$dateCreation == null ? other$dateCreation != null : !this$dateCreation.equals(other$dateCreation)) return false;
        final Object this$depart = this.getDepart();
        final Object other$depart = other.getDepart();
        if (this$depart == null ? other$depart != null : !this$depart.equals(other$depart)) return false;
        final Object this$arriver = this.getArriver();
        final Object other$arriver = other.getArriver();
        if (this$arriver == null ? other$arriver != null : !this$arriver.equals(other$arriver)) return false;
        return true;
      }

      protected boolean canEqual(final Object other) {
        return other instanceof ConnexionCommunaute;
      }

      @Override
      public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
        // null. With all four fields null this gives 102, 6061, 357642, then 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $idConnexionCommunaute = this.getIdConnexionCommunaute();
        result = result * PRIME + ($idConnexionCommunaute == null ? 43 : $idConnexionCommunaute.hashCode());
        final Object $dateCreation = this.getDateCreation();
        result = result * PRIME + ($dateCreation == null ? 43 : $dateCreation.hashCode());
        final Object $depart = this.getDepart();
        result = result * PRIME + ($depart == null ? 43 : $depart.hashCode());
        final Object $arriver = this.getArriver();
        result = result * PRIME + ($arriver == null ? 43 : $arriver.hashCode());
        return result;
      }

      /**
       * The two communities appear through their own toString output.
       */
      @Override
      public String toString() {
        return "ConnexionCommunaute(idConnexionCommunaute=" + this.getIdConnexionCommunaute() + ", dateCreation=" + this.getDateCreation() + ", depart=" + this.getDepart() + ", arriver=" + this.getArriver() + ")";
      }


}
