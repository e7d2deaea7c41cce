/*
 * Persists a dated montant with a closing date, a remuneration and two Boolean flags, linked to a
 * Utilisateur, to one DemandeFinancement and to a list of Couvre rows, as a JPA row with a
 * generated id. The seven-argument constructor sets only the scalar fields and leaves the three
 * associations to their setters. Jackson annotations on each association name the properties to
 * skip in the nested objects when this entity is written or read. Equality, hash code and text
 * form span all ten fields, the Couvre list included.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class Offre {

	@Id
	@GeneratedValue
	private Long idOffre;

	private Timestamp dateEmission;

	private Timestamp dateCloture;

	/**
	 * montant and remuneration are stored as given, with no range or sign check here, and either
	 * may be null.
	 */
	private Double montant;

	private Double remuneration;
	
	/**
	 * The flags are Boolean wrappers, so each may be null as well as true or false. Their getters
	 * are named get rather than is.
	 */
	private Boolean secable;
	
	private Boolean extensible;

	/**
	 * With no mappedBy and no join column, JPA maps this one-to-many through a join table. The
	 * field has package access, so same-package code can reach it without the getter. Nested
	 * Couvre elements omit their demandeFinancement, offre and nantissements properties.
	 */
	@OneToMany
	@JsonIgnoreProperties({
		"demandeFinancement",
		"offre",
		"nantissements"
	})
	List<Couvre> couvres;

	/**
	 * Unlike the Utilisateur links in Manipule and Mouvement, this list leaves out compte. The
	 * Utilisateur's compte property is therefore included when an Offre is serialized.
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
		"profile"
	})
	private Utilisateur utilisateur;

	/**
	 * The nested DemandeFinancement is written and read without its utilisateur, offres and
	 * couvres properties.
	 */
	@ManyToOne
	@JsonIgnoreProperties({
		"utilisateur",
		"offres",
		"couvres"
	})
	private DemandeFinancement demandeFinancement;

	public Offre() {

	}

	/**
	 * Takes only scalars. Each of them may be null, since none is checked.
	 */
	public Offre(
				Long idOffre,
			Timestamp dateEmission,
						Timestamp dateCloture,
					Double montant,
		Double remuneration,
		Boolean secable,
		Boolean extensible) {
		this.idOffre = idOffre;
		this.dateEmission = dateEmission;
		this.dateCloture = dateCloture;
		this.montant = montant;
		this.remuneration = remuneration;
		this.secable = secable;
		this.extensible = extensible;
	}

	public DemandeFinancement getDemandeFinancement() {
		return this.demandeFinancement;
	}

	public void setDemandeFinancement(DemandeFinancement demandeFinancement) {
		this.demandeFinancement = demandeFinancement;
	}

	public Long getIdOffre() {
		return this.idOffre;
	}

	public void setIdOffre(Long idOffre) {
		this.idOffre = idOffre;
	}

	
	public Timestamp getDateEmission() {
		return this.dateEmission;
	}

	
	public void setDateEmission(Timestamp dateEmission) {
		this.dateEmission = dateEmission;
	}

	
	public Timestamp getDateCloture() {
		return this.dateCloture;
	}

	
	public void setDateCloture(Timestamp dateCloture) {
		this.dateCloture = dateCloture;
	}

	
	public Double getMontant() {
		return this.montant;
	}

	
	public void setMontant(Double montant) {
		this.montant = montant;
	}

	
	public Double getRemuneration() {
		return this.remuneration;
	}

	
	public void setRemuneration(Double remuneration) {
		this.remuneration = remuneration;
	}

	
	public Boolean getSecable() {
		return this.secable;
	}

	
	public void setSecable(Boolean secable) {
		this.secable = secable;
	}

	
	public Boolean getExtensible() {
		return this.extensible;
	}

	
	public void setExtensible(Boolean extensible) {
		this.extensible = extensible;
	}

	
	public Utilisateur getUtilisateur() {
		return this.utilisateur;
	}

	
	public void setUtilisateur(Utilisateur utilisateur) {
		this.utilisateur = utilisateur;
	}

	
	public List<Couvre> getCouvres() {
		return this.couvres;
	}

	
	public void setCouvres(List<Couvre> couvres) {
		this.couvres = couvres;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof Offre)) return false;
		final Offre other = (Offre) o;
		// The reverse canEqual call keeps equality symmetric when a subclass narrows matching.
		if (!other.canEqual(this)) return false;
		final Object this$idOffre = this.getIdOffre();
		final Object other$idOffre = other.getIdOffre();
		if (this$idOffre == null ? other$idOffre != null : !this$idOffre.equals(other$idOffre)) return false;
		final Object this$dateEmission = this.getDateEmission();
		final Object other$dateEmission = other.getDateEmission();
		if (this$dateEmission == null ? other$dateEmission != null : !this$dateEmission.equals(other$dateEmission))
			return false;
		final Object this$dateCloture = this.getDateCloture();
		final Object other$dateCloture = other.getDateCloture();
		if (this$dateCloture == null ? other$dateCloture != null : !this$dateCloture.equals(other$dateCloture))
			return false;
		final Object this$montant = this.getMontant();
		final Object other$montant = other.getMontant();
		if (this$montant == null ? other$montant != null : !this$montant.equals(other$montant)) return false;
		final Object this$remuneration = this.getRemuneration();
		final Object other$remuneration = other.getRemuneration();
		if (this$remuneration == null ? other$remuneration != null : !this$remuneration.equals(other$remuneration))
			return false;
		final Object this$secable = this.getSecable();
		final Object other$secable = other.getSecable();
		if (this$secable == null ? other$secable != null : !this$secable.equals(other$secable)) return false;
		final Object this$extensible = this.getExtensible();
		final Object other$extensible = other.getExtensible();
		if (this$extensible == null ? other$extensible != null : !this$extensible.equals(other$extensible))
			return false;
		// Lists compare element by element in order, so the same Couvre rows in a different order
		// make two Offre objects unequal.
		final Object this$couvres = this.getCouvres();
		final Object other$couvres = other.getCouvres();
		if (this$couvres == null ? other$couvres != null : !this$couvres.equals(other$couvres)) return false;
		final Object this$utilisateur = this.getUtilisateur();
		final Object other$utilisateur = other.getUtilisateur();
		if (this$utilisateur == null ? other$utilisateur != null : !this$utilisateur.equals(other$utilisateur))
			return false;
		// The related Utilisateur and DemandeFinancement are compared through their own equals
		// methods.
		final Object this$demandeFinancement = this.getDemandeFinancement();
		final Object other$demandeFinancement = other.getDemandeFinancement();
		if (this$demandeFinancement == null ? other$demandeFinancement != null : !this$demandeFinancement.equals(other$demandeFinancement))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Offre;
	}

	@Override
	public int hashCode() {
		// Uses the same fold as the other entities over ten fields: result * 59 plus each hash,
		// with 43 for null. The list's hash combines every element's hash, so a long couvres list
		// makes this call walk all of it.
		final int PRIME = 59;
		int result = 1;
		final Object $idOffre = this.getIdOffre();
		result = result * PRIME + ($idOffre == null ? 43 : $idOffre.hashCode());
		final Object $dateEmission = this.getDateEmission();
		result = result * PRIME + ($dateEmission == null ? 43 : $dateEmission.hashCode());
		final Object $dateCloture = this.getDateCloture();
		result = result * PRIME + ($dateCloture == null ? 43 : $dateCloture.hashCode());
		final Object $montant = this.getMontant();
		result = result * PRIME + ($montant == null ? 43 : $montant.hashCode());
		final Object $remuneration = this.getRemuneration();
		result = result * PRIME + ($remuneration == null ? 43 : $remuneration.hashCode());
		final Object $secable = this.getSecable();
		result = result * PRIME + ($secable == null ? 43 : $secable.hashCode());
		final Object $extensible = this.getExtensible();
		result = result * PRIME + ($extensible == null ? 43 : $extensible.hashCode());
		final Object $couvres = this.getCouvres();
		result = result * PRIME + ($couvres == null ? 43 : $couvres.hashCode());
		final Object $utilisateur = this.getUtilisateur();
		result = result * PRIME + ($utilisateur == null ? 43 : $utilisateur.hashCode());
		final Object $demandeFinancement = this.getDemandeFinancement();
		result = result * PRIME + ($demandeFinancement == null ? 43 : $demandeFinancement.hashCode());
		return result;
	}

	/**
	 * The Couvre list, the Utilisateur and the DemandeFinancement are printed through their own
	 * toString methods, and the list prints every element.
	 */
	public String toString() {
		return "Offre(idOffre=" + this.getIdOffre() + ", dateEmission=" + this.getDateEmission() + ", dateCloture=" + this.getDateCloture() + ", montant=" + this.getMontant() + ", remuneration=" + this.getRemuneration() + ", secable=" + this.getSecable() + ", extensible=" + this.getExtensible() + ", couvres=" + this.getCouvres() + ", utilisateur=" + this.getUtilisateur() + ", demandeFinancement=" + this.getDemandeFinancement() + ")";
	}
}
