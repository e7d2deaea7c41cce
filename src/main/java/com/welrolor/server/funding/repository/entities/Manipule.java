/*
 * Persists one link between a Utilisateur and an Actif as a JPA row with a generated id, stamped
 * with a time and tagged with a role code. The no-argument constructor serves the persistence
 * provider and Jackson. The two-argument constructor fills only the role and the date, so the
 * Utilisateur and the Actif are attached later through their setters. Equality, hash code and text
 * form all cover the same five fields, associations included. Two rows therefore match only when
 * their related objects also compare equal.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.commun.entities.CodeValue;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Manipule {

	@Id
	@GeneratedValue
	private Long idManipule;

	private Timestamp dateManipule;

	/**
	 * Jackson skips these fourteen properties of the nested Utilisateur both when writing and when
	 * reading this entity, so only the Utilisateur's remaining properties appear.
	 */
	@ManyToOne
	@JsonIgnoreProperties({
		"communaute",
		"demandeFinancements",
		"mouvements",
		"offres",
		"manipules",
		"adherences",
		"communautes",
		"communautesAssocies",
		"contratsSignes",
		"projets",
		"fondsActifs",
		"fondsImpacts",
		"compte",
		"profile"
	})
	private Utilisateur utilisateur;

	/**
	 * The nested Actif is written and read without its own manipules property.
	 */
	@ManyToOne
	@JsonIgnoreProperties("manipules")
	private Actif actif;

	@ManyToOne
	private CodeValue role;


	public Manipule() {

	}

	public Manipule(
			CodeValue role,
			Timestamp dateManipule) {
		this.role = role;
		this.dateManipule = dateManipule;
	}

	public CodeValue getRole() {
		return this.role;
	}

	public void setRole(CodeValue role) {
		this.role = role;
	}

	public Timestamp getDateManipule() {
		return this.dateManipule;
	}

	public void setDateManipule(Timestamp dateManipule) {
		this.dateManipule = dateManipule;
	}

	public Utilisateur getUtilisateur() {
		return utilisateur;
	}

	public Actif getActif() {
		return actif;
	}

	public void setUtilisateur(Utilisateur utilisateur) {
		this.utilisateur = utilisateur;
	}

	public void setActif(Actif actif) {
		this.actif = actif;
	}

	public Long getIdManipule() {
		return this.idManipule;
	}

	public void setIdManipule(Long idManipule) {
		this.idManipule = idManipule;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof Manipule)) return false;
		final Manipule other = (Manipule) o;
		// Asking the other object as well keeps equality symmetric: a subclass that overrides
		// canEqual can refuse to match a plain Manipule even though the instanceof test above
		// passed.
		if (!other.canEqual(this)) return false;
		final Object this$idManipule = this.getIdManipule();
		final Object other$idManipule = other.getIdManipule();
		if (this$idManipule == null ? other$idManipule != null : !this$idManipule.equals(other$idManipule)) return false;
		final Object this$dateManipule = this.getDateManipule();
		final Object other$dateManipule = other.getDateManipule();
		if (this$dateManipule == null ? other$dateManipule != null : !this$dateManipule.equals(other$dateManipule)) return false;
		final Object this$utilisateur = this.getUtilisateur();
		final Object other$utilisateur = other.getUtilisateur();
		if (this$utilisateur == null ? other$utilisateur != null : !this$utilisateur.equals(other$utilisateur))
			return false;
		final Object this$actif = this.getActif();
		final Object other$actif = other.getActif();
		if (this$actif == null ? other$actif != null : !this$actif.equals(other$actif)) return false;
		final Object this$role = this.getRole();
		final Object other$role = other.getRole();
		if (this$role == null ? other$role != null : !this$role.equals(other$role)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Manipule;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result * 59 plus its hash, with 43 for null. With all five fields
		// null the steps are 102, 6061, 357642, 21100921, then 1244954382. Because the generated
		// id is part of the sum, the value differs before and after the id is assigned.
		final int PRIME = 59;
		int result = 1;
		final Object $idManipule = this.getIdManipule();
		result = result * PRIME + ($idManipule == null ? 43 : $idManipule.hashCode());
		final Object $dateManipule = this.getDateManipule();
		result = result * PRIME + ($dateManipule == null ? 43 : $dateManipule.hashCode());
		final Object $utilisateur = this.getUtilisateur();
		result = result * PRIME + ($utilisateur == null ? 43 : $utilisateur.hashCode());
		final Object $actif = this.getActif();
		result = result * PRIME + ($actif == null ? 43 : $actif.hashCode());
		final Object $role = this.getRole();
		result = result * PRIME + ($role == null ? 43 : $role.hashCode());
		return result;
	}

	public String toString() {
		return "Manipule(idManipule=" + this.getIdManipule() + ", dateManipule=" + this.getDateManipule() + ", utilisateur=" + this.getUtilisateur() + ", actif=" + this.getActif() + ", role=" + this.getRole() + ")";
	}
}
