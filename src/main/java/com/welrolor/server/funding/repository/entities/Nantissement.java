/*
 * Persists a dated montant attached to one Couvre row, with a generated id. The full constructor
 * sets all four fields, including the id, while the empty one serves the persistence provider and
 * Jackson. Equality, hash code and text form cover all four fields, the related Couvre included.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Nantissement {

	@Id
	@GeneratedValue
	private Long idNantissement;

	private Timestamp dateEmission;

	private Double montant;

	/**
	 * EAGER, which is also the JPA default for many-to-one, loads the Couvre together with this
	 * row. When this entity is serialized, the Couvre omits its nantissements property.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JsonIgnoreProperties("nantissements")
	private Couvre couvre;

	public Nantissement() {

	}

	/**
	 * Fills every field in declaration order. The couvre passed here becomes the eager many-to-one
	 * link.
	 */
	public Nantissement(
				Long idNantissement,
			Timestamp dateEmission,
				Double montant,
				Couvre couvre) {
		this.idNantissement = idNantissement;
		this.dateEmission = dateEmission;
		this.montant = montant;
		this.couvre = couvre;
	}

	public Long getIdNantissement() {
		return this.idNantissement;
	}

	public void setIdNantissement(Long idNantissement) {
		this.idNantissement = idNantissement;
	}

	public Timestamp getDateEmission() {
		return this.dateEmission;
	}

	public void setDateEmission(Timestamp dateEmission) {
		this.dateEmission = dateEmission;
	}

	public Double getMontant() {
		return this.montant;
	}

	public void setMontant(Double montant) {
		this.montant = montant;
	}

	public Couvre getCouvre() {
		return this.couvre;
	}

	public void setCouvre(Couvre couvre) {
		this.couvre = couvre;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof Nantissement)) return false;
		final Nantissement other = (Nantissement) o;
		// Checking canEqual from the other side lets a subclass refuse to match, which keeps
		// equals symmetric.
		if (!other.canEqual(this)) return false;
		final Object this$idNantissement = this.getIdNantissement();
		final Object other$idNantissement = other.getIdNantissement();
		if (this$idNantissement == null ? other$idNantissement != null : !this$idNantissement.equals(other$idNantissement))
			return false;
		final Object this$dateEmission = this.getDateEmission();
		final Object other$dateEmission = other.getDateEmission();
		if (this$dateEmission == null ? other$dateEmission != null : !this$dateEmission.equals(other$dateEmission))
			return false;
		final Object this$montant = this.getMontant();
		final Object other$montant = other.getMontant();
		if (this$montant == null ? other$montant != null : !this$montant.equals(other$montant)) return false;
		// This comparison calls Couvre.equals, so two rows with equal id, date and montant still
		// differ when their Couvre objects do not compare equal.
		final Object this$couvre = this.getCouvre();
		final Object other$couvre = other.getCouvre();
		if (this$couvre == null ? other$couvre != null : !this$couvre.equals(other$couvre)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Nantissement;
	}

	@Override
	public int hashCode() {
		// result starts at 1, and each field adds as result * 59 plus its hash, with 43 for null.
		// With all four fields null the steps are 102, 6061, 357642, then 21100921.
		final int PRIME = 59;
		int result = 1;
		final Object $idNantissement = this.getIdNantissement();
		result = result * PRIME + ($idNantissement == null ? 43 : $idNantissement.hashCode());
		final Object $dateEmission = this.getDateEmission();
		result = result * PRIME + ($dateEmission == null ? 43 : $dateEmission.hashCode());
		final Object $montant = this.getMontant();
		result = result * PRIME + ($montant == null ? 43 : $montant.hashCode());
		final Object $couvre = this.getCouvre();
		result = result * PRIME + ($couvre == null ? 43 : $couvre.hashCode());
		return result;
	}

	public String toString() {
		return "Nantissement(idNantissement=" + this.getIdNantissement() + ", dateEmission=" + this.getDateEmission() + ", montant=" + this.getMontant() + ", couvre=" + this.getCouvre() + ")";
	}
}
