package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.commun.entities.WelrolorEntity;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Actif
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class Actif extends WelrolorEntity {

	/**
	 * Set only through the constructor or setter; nothing here fills it in automatically.
	 */
	private Timestamp dateCreation;

	/**
	 * Free text; no set of values is enforced here.
	 */
	private String typeActif;

	/**
	 * Whether the asset is pledged.
	 */
	private boolean nanti;

	/**
	 * Some Compte fields are left out when serialising, so the account's assets, movements and
	 * user are not written out again inside each asset.
	 */
	@ManyToOne
	@JsonIgnoreProperties(value = { "utilisateur", "actifs", "mouvements" })
	private Compte compte;

	/**
	 * JPA needs a no-argument constructor to build instances.
	 */
	public Actif() {
	}

	/**
	 * 
	 * @param dateCreation
	 * @param typeActif
	 * @param compte
	 */
	@SuppressWarnings("unused")
	public Actif(Timestamp dateCreation, String typeActif, Compte compte) {
		// nanti is not set here, so a new asset starts out unpledged.
		this.dateCreation = dateCreation;
		this.typeActif = typeActif;
		this.compte = compte;
	}

	/**
	 * @return the dateCreation
	 */
	public Timestamp getDateCreation() {
		return dateCreation;
	}

	/**
	 * @param dateCreation the dateCreation to set
	 */
	public void setDateCreation(Timestamp dateCreation) {
		this.dateCreation = dateCreation;
	}

	/**
	 * @return the typeActif
	 */
	public String getTypeActif() {
		return typeActif;
	}

	/**
	 * @param typeActif the typeActif to set
	 */
	public void setTypeActif(String typeActif) {
		this.typeActif = typeActif;
	}

	/**
	 * @return the compte
	 */
	public Compte getCompte() {
		return compte;
	}

	/**
	 * @param compte the compte to set
	 */
	public void setCompte(Compte compte) {
		this.compte = compte;
	}

	/**
	 * @return the nanti
	 */
	public boolean isNanti() {
		return nanti;
	}

	/**
	 * @param nanti the nanti to set
	 */
	public void setNanti(boolean nanti) {
		this.nanti = nanti;
	}

}
