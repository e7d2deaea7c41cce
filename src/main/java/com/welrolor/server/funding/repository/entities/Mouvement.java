/*
 * Persists one dated operation on a Compte as a JPA row with a generated id. The row holds
 * soldeAvantOperation, soldeApresOperation, a montant, a reference, a free-text type and a
 * sensMouvement code, and is linked to a Utilisateur and a Compte. Callers either use the
 * nine-argument constructor, which leaves sensMouvement null for setSensMouvement, or build an
 * empty instance and fill it through setters. The operation time is reachable under two names,
 * dateOperation and timestamp, both backed by one field. Equality, hash code and text form cover
 * all ten fields, related objects included.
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
public class Mouvement {

	@Id
	@GeneratedValue
	private Long idMouvement;
	/**
	 * The three amounts are stored as given. Nothing in this class checks that soldeApresOperation
	 * equals soldeAvantOperation shifted by montant.
	 */
	private Double soldeAvantOperation;
	private Double soldeApresOperation;
	private String reference;
	private Timestamp dateOperation;
	/**
	 * Amounts are Double wrappers, so any of them may be null. equals compares them with
	 * Double.equals, where 0.0 and -0.0 differ and NaN matches NaN.
	 */
	private Double montant;
	private String type;

	@ManyToOne
	private CodeValue sensMouvement;

	public String getReference() {
		return this.reference;
	}

	public CodeValue getSensMouvement() {
		return this.sensMouvement;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setSensMouvement(CodeValue sensMouvement) {
		this.sensMouvement = sensMouvement;
	}

	/**
	 * Alias of getDateOperation over the same field. Because Jackson picks up public getters, the
	 * time is serialized twice, once as timestamp and once as dateOperation.
	 */
	public Timestamp getTimestamp() {
		return this.dateOperation;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.dateOperation = timestamp;
	}

	/**
	 * Jackson skips these fourteen properties of the nested Utilisateur on both writing and
	 * reading.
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
	 * Only the Compte's mouvements and actifs properties are skipped, so every other property the
	 * Compte exposes appears inside each serialized row.
	 */
	@ManyToOne
	@JsonIgnoreProperties({
			"mouvements",
			"actifs"
	})
	private Compte compte;

	public Mouvement() {

	}

	/**
	 * Parameters come in a different order from the field declarations. reference comes ahead of
	 * the two solde values, and the Utilisateur and Compte come ahead of the date, so positional
	 * calls must follow this list.
	 */
	public Mouvement(
			Long idMouvement,
			String reference,
			Double soldeAvantOperation,
			Double soldeApresOperation,
			Double montant,
			Utilisateur utilisateur,
			Compte compte,
			Timestamp dateOperation,
			String type) {
		this.idMouvement = idMouvement;
		this.reference = reference;
		this.soldeAvantOperation = soldeAvantOperation;
		this.soldeApresOperation = soldeApresOperation;
		this.montant = montant;
		this.utilisateur = utilisateur;
		this.compte = compte;
		this.dateOperation = dateOperation;
		this.type = type;
	}

	public Long getIdMouvement() {
		return idMouvement;
	}

	public void setIdMouvement(Long idMouvement) {
		this.idMouvement = idMouvement;
	}

	public Double getSoldeAvantOperation() {
		return soldeAvantOperation;
	}

	public void setSoldeAvantOperation(Double soldeAvantOperation) {
		this.soldeAvantOperation = soldeAvantOperation;
	}

	public Double getSoldeApresOperation() {
		return soldeApresOperation;
	}

	public void setSoldeApresOperation(Double soldeApresOperation) {
		this.soldeApresOperation = soldeApresOperation;
	}

	public Double getMontant() {
		return montant;
	}

	public void setMontant(Double montant) {
		this.montant = montant;
	}

	public void setUtilisateur(Utilisateur utilisateur) {
		this.utilisateur = utilisateur;
	}

	public Utilisateur getUtilisateur() {
		return utilisateur;
	}

	public void setCompte(Compte compte) {
		this.compte = compte;
	}

	public Compte getCompte() {
		return compte;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Timestamp getDateOperation() {
		return this.dateOperation;
	}

	/**
	 * Writes the same field as setTimestamp, so when input carries both names the later call wins.
	 */
	public void setDateOperation(final Timestamp dateOperation) {
			this.dateOperation = dateOperation;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof Mouvement)) return false;
		final Mouvement other = (Mouvement) o;
		// The reverse canEqual check keeps the relation symmetric when a subclass narrows what it
		// will match.
		if (!other.canEqual(this)) return false;
		final Object this$idMouvement = this.getIdMouvement();
		final Object other$idMouvement = other.getIdMouvement();
		if (this$idMouvement == null ? other$idMouvement != null : !this$idMouvement.equals(other$idMouvement))
			return false;
		final Object this$soldeAvantOperation = this.getSoldeAvantOperation();
		final Object other$soldeAvantOperation = other.getSoldeAvantOperation();
		if (this$soldeAvantOperation == null ? other$soldeAvantOperation != null : !this$soldeAvantOperation.equals(other$soldeAvantOperation))
			return false;
		final Object this$soldeApresOperation = this.getSoldeApresOperation();
		final Object other$soldeApresOperation = other.getSoldeApresOperation();
		if (this$soldeApresOperation == null ? other$soldeApresOperation != null : !this$soldeApresOperation.equals(other$soldeApresOperation))
			return false;
		final Object this$reference = this.getReference();
		final Object other$reference = other.getReference();
		if (this$reference == null ? other$reference != null : !this$reference.equals(other$reference)) return false;
		final Object this$dateOperation = this.getDateOperation();
		final Object other$dateOperation = other.getDateOperation();
		if (this$dateOperation == null ? other$dateOperation != null : !this$dateOperation.equals(other$dateOperation))
			return false;
		final Object this$montant = this.getMontant();
		final Object other$montant = other.getMontant();
		if (this$montant == null ? other$montant != null : !this$montant.equals(other$montant)) return false;
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
		final Object this$sensMouvement = this.getSensMouvement();
		final Object other$sensMouvement = other.getSensMouvement();
		if (this$sensMouvement == null ? other$sensMouvement != null : !this$sensMouvement.equals(other$sensMouvement))
			return false;
		// Comparing the Utilisateur and the Compte delegates to their own equals methods, so the
		// outcome depends on how those types define equality.
		final Object this$utilisateur = this.getUtilisateur();
		final Object other$utilisateur = other.getUtilisateur();
		if (this$utilisateur == null ? other$utilisateur != null : !this$utilisateur.equals(other$utilisateur))
			return false;
		final Object this$compte = this.getCompte();
		final Object other$compte = other.getCompte();
		if (this$compte == null ? other$compte != null : !this$compte.equals(other$compte)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Mouvement;
	}

	@Override
	public int hashCode() {
		// Ten fields are folded in as result * 59 plus each hash, with 43 for null. int arithmetic
		// wraps on overflow, so large or negative results are normal here.
		final int PRIME = 59;
		int result = 1;
		final Object $idMouvement = this.getIdMouvement();
		result = result * PRIME + ($idMouvement == null ? 43 : $idMouvement.hashCode());
		final Object $soldeAvantOperation = this.getSoldeAvantOperation();
		result = result * PRIME + ($soldeAvantOperation == null ? 43 : $soldeAvantOperation.hashCode());
		final Object $soldeApresOperation = this.getSoldeApresOperation();
		result = result * PRIME + ($soldeApresOperation == null ? 43 : $soldeApresOperation.hashCode());
		final Object $reference = this.getReference();
		result = result * PRIME + ($reference == null ? 43 : $reference.hashCode());
		final Object $dateOperation = this.getDateOperation();
		result = result * PRIME + ($dateOperation == null ? 43 : $dateOperation.hashCode());
		final Object $montant = this.getMontant();
		result = result * PRIME + ($montant == null ? 43 : $montant.hashCode());
		final Object $type = this.getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		final Object $sensMouvement = this.getSensMouvement();
		result = result * PRIME + ($sensMouvement == null ? 43 : $sensMouvement.hashCode());
		final Object $utilisateur = this.getUtilisateur();
		result = result * PRIME + ($utilisateur == null ? 43 : $utilisateur.hashCode());
		final Object $compte = this.getCompte();
		result = result * PRIME + ($compte == null ? 43 : $compte.hashCode());
		return result;
	}

	/**
	 * The nested Utilisateur and Compte are printed through their own toString methods, so the
	 * length and content of this text depend on those classes.
	 */
	public String toString() {
		return "Mouvement(idMouvement=" + this.getIdMouvement() + ", soldeAvantOperation=" + this.getSoldeAvantOperation() + ", soldeApresOperation=" + this.getSoldeApresOperation() + ", reference=" + this.getReference() + ", dateOperation=" + this.getDateOperation() + ", montant=" + this.getMontant() + ", type=" + this.getType() + ", sensMouvement=" + this.getSensMouvement() + ", utilisateur=" + this.getUtilisateur() + ", compte=" + this.getCompte() + ")";
	}
}
