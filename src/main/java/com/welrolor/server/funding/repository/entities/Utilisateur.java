/*
 * Maps a user account to a JPA table and carries it through Jackson serialization. Scalar columns
 * hold identity, contact, validity-window and restoration data, plus a non-null unique login and a
 * profile image stored as a large object. One-to-many lists link the user to funding requests,
 * movements, manipulations, offers, projects, community memberships, communities, associations,
 * signed contracts and funds. Every list except movements is mapped by a utilisateur field on the
 * other entity. Each list's Jackson ignore set drops back-references, so writing a user out does
 * not walk back from a child to the user.
 */
package com.welrolor.server.funding.repository.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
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
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Entity
@Data
public class Utilisateur {

	
	/**
	 * Filled in by the persistence provider with its default generation strategy when the entity
	 * is persisted, so it is null on a new instance unless a caller sets it.
	 */
	@Id
    @GeneratedValue
    private Long idUtilisateur;
	
	private String nomUtilisateur;
	private String prenomUtilisateur;
	/**
	 * Bean Validation rejects a null login whenever validation runs. The unique column constraint
	 * makes the database refuse a second row with the same login at flush time.
	 */
	@NotNull
    @Column(unique=true)
	private String loginUtilisateur;
	private String emailUtilisateur;
	private String residenceUtilisateur;
	private String nationaliteUtilisateur;
	private String telephone;
	private Long numeroIdentiteUtilisateur;
	/**
	 * The full constructor does not take this value, so it stays null until setOtp is called.
	 */
	private String otp;
	private Timestamp debutValiditeUtilisateur;
	private Timestamp finValiditeUtilisateur;
	private Timestamp dateNaissanceUtilisateur;
	private String typePiece;
	private String kId;
	/**
	 * A plain numeric column with no association mapping. It is independent of the communautes
	 * list below.
	 */
	private Long communaute;
	private String codeClient;
	private String codeRestauration;
	private Timestamp dateRestauration;
	/**
	 * Stored as a large binary object in the column named profile. No constructor sets it, so it
	 * is null until setProfile is called.
	 */
	@Lob
	@Column(name = "profile")
    private byte[] profile;
	
	/**
	 * The DemandeFinancement side owns this relation through its utilisateur field. Adding a
	 * request to this list alone writes no foreign key, so the child's utilisateur must be set.
	 * The offres and couvres properties of each request are also left out of JSON.
	 */
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "offres", "couvres"})
	private List<DemandeFinancement> demandeFinancements = new ArrayList<>() ;
	
	/**
	 * With no mappedBy, this list is the owning side of a unidirectional relation, which JPA maps
	 * through a join table by default. Changes to this list are therefore what get persisted.
	 */
	@OneToMany
	@JsonIgnoreProperties(value = { "compte", "utilisateur" })
	private List<Mouvement> mouvements = new ArrayList<Mouvement>() ;
	
	/**
	 * Owned by Manipule.utilisateur. Each element is serialized without its user or its actif.
	 */
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "actif"})
	private List<Manipule> manipules = new ArrayList<Manipule>() ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= "utilisateur")
	private List<Offre> offres = new ArrayList<Offre>() ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= "utilisateur")
	private List<Projet> projets = new ArrayList<Projet>() ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<Adherer> adherences = new ArrayList<Adherer>() ;
	
	/**
	 * Beyond the back-reference, each community is written without its adherences, contratsSignes
	 * and associes, which keeps nested JSON shallow.
	 */
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "adherences", "contratsSignes", "associes"})
	private List<Communaute> communautes = new ArrayList<Communaute>() ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<CommunauteAssocie> communautesAssocies = new ArrayList<CommunauteAssocie>() ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= {"utilisateur", "communaute"})
	private List<ContratSigner> contratsSignes = new ArrayList<ContratSigner>() ;
	
	/**
	 * Unlike the lists above, this one and fondsImpacts have no initializer. They are null on a
	 * freshly built instance until a setter runs or JPA loads them, so callers must check for null
	 * before adding.
	 */
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= "utilisateur")
	private List<FondsActif> fondsActifs ;
	
	@OneToMany(mappedBy = "utilisateur")
	@JsonIgnoreProperties(value= "utilisateur")
	private List<FondsImpact> fondsImpacts ;

	public List<Projet> getProjets() {
		return projets;
	}

	public void setProjets(List<Projet> projets) {
		this.projets = projets;
	}

	public List<Adherer> getAdherences() {
		return adherences;
	}

	public void setAdherences(List<Adherer> adherences) {
		this.adherences = adherences;
	}

	public List<Communaute> getCommunautes() {
		return communautes;
	}

	public void setCommunautes(List<Communaute> communautes) {
		this.communautes = communautes;
	}

	public List<CommunauteAssocie> getCommunautesAssocies() {
		return communautesAssocies;
	}

	public void setCommunautesAssocies(List<CommunauteAssocie> communautesAssocies) {
		this.communautesAssocies = communautesAssocies;
	}

	public List<ContratSigner> getContratsSignes() {
		return contratsSignes;
	}

	public void setContratsSignes(List<ContratSigner> contratsSignes) {
		this.contratsSignes = contratsSignes;
	}

	public List<FondsActif> getFondsActifs() {
		return fondsActifs;
	}

	public void setFondsActifs(List<FondsActif> fondsActifs) {
		this.fondsActifs = fondsActifs;
	}

	public List<FondsImpact> getFondsImpacts() {
		return fondsImpacts;
	}

	public void setFondsImpacts(List<FondsImpact> fondsImpacts) {
		this.fondsImpacts = fondsImpacts;
	}

	/**
	 * JPA needs a no-argument constructor to instantiate loaded rows. The collection fields still
	 * receive their initial values here.
	 */
	public Utilisateur() {
		
	}

	/**
	 * Sets only scalar fields. The otp and profile fields stay null, and the lists keep their
	 * defaults, which are empty lists except for fondsActifs and fondsImpacts, which stay null.
	 */
	public Utilisateur(Long idUtilisateur, String nomUtilisateur, String prenomUtilisateur, String loginUtilisateur,
			String emailUtilisateur, String residenceUtilisateur, String nationaliteUtilisateur, String telephone,
			Long numeroIdentiteUtilisateur, Timestamp debutValiditeUtilisateur, Timestamp finValiditeUtilisateur,
			Timestamp dateNaissanceUtilisateur, String typePiece, String kId, Long communaute, String codeClient,
			String codeRestauration, Timestamp dateRestauration) {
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
		this.kId = kId;
		this.communaute = communaute;
		this.codeClient = codeClient;
		this.codeRestauration = codeRestauration;
		this.dateRestauration = dateRestauration;
	}

	public Long getIdUtilisateur() {
		return idUtilisateur;
	}

	public void setIdUtilisateur(Long idUtilisateur) {
		this.idUtilisateur = idUtilisateur;
	}

	public String getNomUtilisateur() {
		return nomUtilisateur;
	}

	public void setNomUtilisateur(String nomUtilisateur) {
		this.nomUtilisateur = nomUtilisateur;
	}

	public String getPrenomUtilisateur() {
		return prenomUtilisateur;
	}

	public void setPrenomUtilisateur(String prenomUtilisateur) {
		this.prenomUtilisateur = prenomUtilisateur;
	}

	public String getLoginUtilisateur() {
		return loginUtilisateur;
	}

	public void setLoginUtilisateur(String loginUtilisateur) {
		this.loginUtilisateur = loginUtilisateur;
	}

	public List<DemandeFinancement> getDemandeFinancements() {
		return demandeFinancements;
	}

	public void setDemandeFinancements(List<DemandeFinancement> demandes) {
		this.demandeFinancements = demandes;
	}

	public List<Mouvement> getMouvements() {
		return mouvements;
	}

	public void setMouvements(List<Mouvement> mouvements) {
		this.mouvements = mouvements;
	}

	public List<Manipule> getManipules() {
		return manipules;
	}

	public void setManipules(List<Manipule> manipules) {
		this.manipules = manipules;
	}

	public List<Offre> getOffres() {
		return offres;
	}

	public void setOffres(List<Offre> offres) {
		this.offres = offres;
	}

	public String getEmailUtilisateur() {
		return emailUtilisateur;
	}

	public void setEmailUtilisateur(String emailUtilisateur) {
		this.emailUtilisateur = emailUtilisateur;
	}

	public String getResidenceUtilisateur() {
		return residenceUtilisateur;
	}

	public void setResidenceUtilisateur(String residenceUtilisateur) {
		this.residenceUtilisateur = residenceUtilisateur;
	}

	public String getNationaliteUtilisateur() {
		return nationaliteUtilisateur;
	}

	public void setNationaliteUtilisateur(String nationaliteUtilisateur) {
		this.nationaliteUtilisateur = nationaliteUtilisateur;
	}

	public Long getNumeroIdentiteUtilisateur() {
		return numeroIdentiteUtilisateur;
	}

	public void setNumeroIdentiteUtilisateur(Long numeroIdentiteUtilisateur) {
		this.numeroIdentiteUtilisateur = numeroIdentiteUtilisateur;
	}

	public Timestamp getDebutValiditeUtilisateur() {
		return debutValiditeUtilisateur;
	}

	public void setDebutValiditeUtilisateur(Timestamp debutValiditeUtilisateur) {
		this.debutValiditeUtilisateur = debutValiditeUtilisateur;
	}

	public Timestamp getFinValiditeUtilisateur() {
		return finValiditeUtilisateur;
	}

	public void setFinValiditeUtilisateur(Timestamp finValiditeUtilisateur) {
		this.finValiditeUtilisateur = finValiditeUtilisateur;
	}

	public Timestamp getDateNaissanceUtilisateur() {
		return dateNaissanceUtilisateur;
	}

	public void setDateNaissanceUtilisateur(Timestamp dateNaissanceUtilisateur) {
		this.dateNaissanceUtilisateur = dateNaissanceUtilisateur;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTypePiece() {
		return typePiece;
	}

	public void setTypePiece(String typePiece) {
		this.typePiece = typePiece;
	}

	/**
	 * The accessor keeps the field's lowercase k. Under Jackson's default naming, renaming it to
	 * getKId would change the JSON property name derived from it.
	 */
	public String getkId() {
		return kId;
	}

	public void setkId(String kId) {
		this.kId = kId;
	}

	public Long getCommunaute() {
		return communaute;
	}

	public void setCommunaute(Long communaute) {
		this.communaute = communaute;
	}
	
	public String getCodeClient() {
		return codeClient;
	}

	public void setCodeClient(String codeClient) {
		this.codeClient = codeClient;
	}

	public String getCodeRestauration() {
		return codeRestauration;
	}

	public void setCodeRestauration(String codeRestauration) {
		this.codeRestauration = codeRestauration;
	}

	public Timestamp getDateRestauration() {
		return dateRestauration;
	}

	public void setDateRestauration(Timestamp dateRestauration) {
		this.dateRestauration = dateRestauration;
	}

	/**
	 * Returns the stored array itself, so changing its bytes changes the entity's state.
	 */
	public byte[] getProfile() {
		return profile;
	}

	public void setProfile(byte[] profile) {
		this.profile = profile;
	}	
	
}
