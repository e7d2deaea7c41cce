/*
 * JPA entity for one user row, holding identity, contact and identity-document fields plus lists
 * of the user's related records from the funding and social-network entities. Lombok's @Data
 * supplies the accessors. Each relationship annotation pairs a JPA mapping with a Jackson rule
 * that stops serialization from following links back to this user.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welrolor.server.commun.entities.PictureProfile;
import com.welrolor.server.socialnetwork.repository.entities.Adherer;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;
import com.welrolor.server.socialnetwork.repository.entities.CommunauteAssocie;
import com.welrolor.server.socialnetwork.repository.entities.ContratSigner;
import com.welrolor.server.socialnetwork.repository.entities.FondsActif;
import com.welrolor.server.socialnetwork.repository.entities.FondsImpact;
import com.welrolor.server.socialnetwork.repository.entities.Projet;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Entity
@Data
public class Utilisateur {
	/**
	 * Null until the persistence provider assigns a generated value when the entity is saved.
	 */
	@Id
	@GeneratedValue
	private Long idUtilisateur;
	private String nomUtilisateur;
	private String prenomUtilisateur;
	/**
	 * Bean validation rejects a null login, and the unique column makes the database refuse a
	 * second row with the same login.
	 */
	@NotNull
	@Column(unique = true)
	private String loginUtilisateur;
	private String emailUtilisateur;
	private String residenceUtilisateur;
	private String nationaliteUtilisateur;
	private String telephone;
	private Long numeroIdentiteUtilisateur;
	private String otp;
	private Timestamp debutValiditeUtilisateur;
	private Timestamp finValiditeUtilisateur;
	private Timestamp dateNaissanceUtilisateur;
	private String typePiece;
	/**
	 * mappedBy names the field on PictureProfile that owns the link, so renaming that field
	 * requires changing it here; ignoring "user" on each picture keeps JSON from nesting this user
	 * again.
	 */
	@OneToMany(mappedBy = "user")
	@JsonIgnoreProperties({ "user" })
	private List<PictureProfile> profile;
	@OneToMany(mappedBy="utilisateur")
	@JsonIgnoreProperties({ "utilisateur", "offres" , "couvres"})
	private List<DemandeFinancement> demandeFinancements =  new ArrayList<>();
	/**
	 * Without mappedBy, JPA manages this link from this side, by default through a join table
	 * rather than a column on Mouvement.
	 */
	@OneToMany
	@JsonIgnoreProperties({ "compte", "utilisateur" })
	private List<Mouvement> mouvements = new ArrayList<>();
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties({ "utilisateur", "actif" })
	private List<Manipule> manipules = new ArrayList<>();
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value="utilisateur")
	private List<Offre> offres = new ArrayList<>();
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value="utilisateur")
	private List<Projet> projets = new ArrayList<>();
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<Adherer> adherences = new ArrayList<>();
	
	/**
	 * Besides the back-reference, this also hides each community's own member, contract and
	 * associate lists in the JSON.
	 */
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "adherences", "contratsSignes", "associes"})
	private List<Communaute> communautes = new ArrayList<>();
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<CommunauteAssocie> communautesAssocies = new ArrayList<>();
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<ContratSigner> contratsSignes =  new ArrayList<>();
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur"})
	private List<FondsActif> fondsActifs;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur"})
	private List<FondsImpact> fondsImpacts;

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows.
	 */
	public Utilisateur() {

	}

	/**
	 * Sets only the scalar fields, so otp and profile stay null and the lists keep their initial
	 * values.
	 */
	public Utilisateur(Long idUtilisateur, String nomUtilisateur, String prenomUtilisateur, String loginUtilisateur,
			String emailUtilisateur, String residenceUtilisateur, String nationaliteUtilisateur, String telephone,
			Long numeroIdentiteUtilisateur, Timestamp debutValiditeUtilisateur, Timestamp finValiditeUtilisateur,
			Timestamp dateNaissanceUtilisateur, String typePiece) {
		super();
		this.idUtilisateur = idUtilisateur;
		this.nomUtilisateur = nomUtilisateur;
		this.prenomUtilisateur = prenomUtilisateur;
		this.loginUtilisateur = loginUtilisateur;
		this.emailUtilisateur = emailUtilisateur;
		this.residenceUtilisateur = residenceUtilisateur;
		this.nationaliteUtilisateur = nationaliteUtilisateur;
		this.telephone = telephone;
		this.numeroIdentiteUtilisateur = numeroIdentiteUtilisateur;
		this.debutValiditeUtilisateur = debutValiditeUtilisateur;
		this.finValiditeUtilisateur = finValiditeUtilisateur;
		this.dateNaissanceUtilisateur = dateNaissanceUtilisateur;
		this.typePiece = typePiece;
	}
}
