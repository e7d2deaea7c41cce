/*
 * Persists a funding request with its amount, opening and closing timestamps, state, amortisation
 * duration and period, title, remuneration and equivalent asset count. It links to one Utilisateur
 * and to a CodeValue for the amortisation type. The Couvre and Offre rows that reference it appear
 * as two inverse lists, which start empty so callers can add to them without a null check. The
 * Jackson ignore lists on each relation drop the fields that lead back here or fan out widely,
 * which keeps serialisation finite.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.commun.entities.CodeValue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Entity
public class DemandeFinancement {
	@Id
	@GeneratedValue
	private Long idDemandeFinancement;
	private Double montant;
	private Timestamp dateOuverture;
	private Timestamp dateCloture;
	private Double etatFinancement;
	private Long dureeAmortissement;
	private Long periodeAmortissement;
	private String titre;
	private Double remuneration;
	private Double nombreActifEquivalent;
	/**
	 * Fetched eagerly, so the type code comes with every loaded request.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	private CodeValue typeAmortissement;
	@ManyToOne
	@JsonIgnoreProperties({"communaute", "demandeFinancements", "mouvements", "offres", "manipules",
			"adherences", "communautes", "communautesAssocies", "contratsSignes", "projets", "fondsActifs",
			"fondsImpacts", "profile"})
	private Utilisateur utilisateur;
	/**
	 * Couvre.demandeFinancement owns the foreign key; adding to this list alone does not store the
	 * link. Both lists point back here, so equals, hashCode and toString leave them out.
	 */
	@EqualsAndHashCode.Exclude @ToString.Exclude
	@OneToMany(mappedBy = "demandeFinancement")
	@JsonIgnoreProperties({"demandeFinancement", "offre", "nantissements"})
	private List<Couvre> couvres = new ArrayList<>();
	/**
	 * Offre.demandeFinancement owns this link, and the list only mirrors it.
	 */
	@EqualsAndHashCode.Exclude @ToString.Exclude
	@OneToMany(mappedBy = "demandeFinancement")
	@JsonIgnoreProperties({"demandeFinancement", "utilisateur", "actifs", "couvres"})
	private List<Offre> offres = new ArrayList<>();

	/**
	 * JPA needs this no-argument constructor; it leaves both lists empty and every other field
	 * null.
	 */
	public DemandeFinancement() {
	}

	/**
	 * Sets every scalar field and the type code but not titre or utilisateur, which stay null
	 * until their setters run.
	 */
	public DemandeFinancement(Long idDemandeFinancement, Double montant, Timestamp dateOuverture, Timestamp dateCloture,
							  Double etatFinancement, Long dureeAmortissement, Long periodeAmortissement,
							  Double remuneration, CodeValue typeAmortissement, Double nombreActifEquivalent) {
		this.idDemandeFinancement = idDemandeFinancement;
		this.montant = montant;
		this.dateOuverture = dateOuverture;
		this.dateCloture = dateCloture;
		this.etatFinancement = etatFinancement;
		this.dureeAmortissement = dureeAmortissement;
		this.periodeAmortissement = periodeAmortissement;
		this.remuneration = remuneration;
		this.typeAmortissement = typeAmortissement;
		this.nombreActifEquivalent = nombreActifEquivalent;
	}
}
