/*
 * Persists one record tying a DemandeFinancement to an Offre. It holds the paid amount, duration,
 * remuneration figures, repayment date and two flags, plus the Nantissement rows that point back
 * to it. Lombok @Data supplies the accessors, equals, hashCode and toString. The Jackson ignore
 * lists cut the back-references, so serialising either side does not recurse.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@NoArgsConstructor
public class Couvre {
	@Id
	@GeneratedValue
	private Long idCouvre;
	private Double montantVerse;
	private Long dureeAmortissement;
	private Double remuneration;
	private Double baseRemuneration;
	private Double tauxJourRemuneration;
	private int periode;
	private Timestamp dateRemboursement;
	private Boolean nanti;
	private Boolean accepte;
	@ManyToOne
	@JsonIgnoreProperties({"couvres", "offres", "utilisateur"})
	private DemandeFinancement demandeFinancement;
	@ManyToOne
	@JsonIgnoreProperties({"couvres", "demandeFinancement", "actifs", "utilisateur"})
	private Offre offre;
	/**
	 * Loaded eagerly with each Couvre; Nantissement.couvre holds the foreign key, so the link is
	 * stored from that side.
	 */
	@OneToMany(mappedBy = "couvre", fetch = FetchType.EAGER)
	@JsonIgnoreProperties("couvre")
	private List<Nantissement> nantissements;

	/**
	 * Leaves periode at 0 and leaves dateRemboursement, demandeFinancement, offre and
	 * nantissements null; montantVerse comes sixth in the arguments though it is the first field.
	 */
	public Couvre(Long idCouvre, Long dureeAmortissement, Double remuneration, Double baseRemuneration,
				  Double tauxJourRemuneration, Double montantVerse, Boolean nanti, Boolean accepte) {
		this.idCouvre = idCouvre;
		this.dureeAmortissement = dureeAmortissement;
		this.montantVerse = montantVerse;
		this.remuneration = remuneration;
		this.baseRemuneration = baseRemuneration;
		this.tauxJourRemuneration = tauxJourRemuneration;
		this.nanti = nanti;
		this.accepte = accepte;
	}
}
