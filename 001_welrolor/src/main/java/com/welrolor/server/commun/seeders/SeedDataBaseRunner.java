/*
 * Fills the database with sample rows at application start, since Spring Boot calls run once the
 * context is ready, as for any CommandLineRunner bean. Two boolean properties decide which of two
 * seeder groups run: three funding seeders and seven social-network seeders. Each seeder does all
 * its work in its constructor, so creating it with new is what writes its rows, and the instance
 * is not kept. The seeders run one after another in the order written, sharing the repositories
 * injected into this class.
 */
package com.welrolor.server.commun.seeders;

import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.commun.seeders.funding.SeedCodeTable;
import com.welrolor.server.commun.seeders.funding.SeedCodeValueTable;
import com.welrolor.server.commun.seeders.funding.SeedUtilisateurTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedAdhererTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedCommunauteAssocieTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedCommunauteTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedContratSignerTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedFondsActifTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedFondsImpactTable;
import com.welrolor.server.commun.seeders.socialnetwork.SeedProjetTable;
import com.welrolor.server.commun.services.CodeValueService;
import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.ManipuleRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.NantissementRepository;
import com.welrolor.server.funding.repository.OffreActifsRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.socialnetwork.repository.AdhererRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteAssocieRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ContratSignerRepository;
import com.welrolor.server.socialnetwork.repository.FondsActifRepository;
import com.welrolor.server.socialnetwork.repository.FondsImpactRepository;
import com.welrolor.server.socialnetwork.repository.ProjetRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cette classe a pour but d'initialiser une base de donnée de tests a l'aide d'instance métier correcte.
 *
 */
@Component
public class SeedDataBaseRunner implements CommandLineRunner {
	private static final Logger logger = LoggerFactory.getLogger(SeedDataBaseRunner.class);

	/**
	 * Set from the seeds.funding.enable property and checked in run to gate the three funding
	 * seeders.
	 */
	@Value("${seeds.funding.enable}")
	private Boolean activeFundingSeed;

	/**
	 * Set from seeds.social-network.enable and checked independently of the funding flag, so
	 * either group can be switched on alone.
	 */
	@Value("${seeds.social-network.enable}")
	private Boolean activeSocialNetworkSeed;

	@Autowired
	private UtilisateurRepository utilisateurRepository;

	@Autowired
	private DemandeFinancementRepository demandeFinancementRepository;

	@Autowired
	private CodeRepository codeRepository;

	@Autowired
	private CodeValueRepository codeValueRepository;

	@Autowired
	private OffreRepository offreRepository;

	@Autowired
	private CouvreRepository couvreRepository;

	@Autowired
	private ActifRepository actifRepository;

	@Autowired
	private MouvementRepository mouvementRepository;

	@Autowired
	private ManipuleRepository manipuleRepository;

	@Autowired
	private CompteRepository compteRepository;

	@Autowired
	private CodeValueService codeValueService;

	@Autowired
	private NantissementRepository nantissementRepository;

	@Autowired
	private OffreActifsRepository offreActifsRepository;

	@Autowired
	private ProjetRepository projetRepository;

	@Autowired
	private CommunauteRepository communauteRepository;

	@Autowired
	private AdhererRepository adhererRepository;

	@Autowired
	private FondsActifRepository fondsActifRepository;

	@Autowired
	private FondsImpactRepository fondsImpactRepository;

	@Autowired
	private CommunauteAssocieRepository communauteAssocieRepository;

	@Autowired
	private ContratSignerRepository contratSignerRepository;

	@Autowired
	private NotificationRepository notificationRepository;

	public SeedDataBaseRunner() {

	}

	/**
	 * All seeder saves share one transaction, so a runtime exception thrown by any seeder rolls
	 * back the rows already written earlier in this call.
	 */
	@Transactional
	@Override
	public void run(String... args) throws Exception {
		// Logged before either flag is checked, so it appears even when both groups are off.
		logger.info("initializing seeding");

		if (activeFundingSeed) {
			// table des constants d'utilisation inévitable et d'administration
			new SeedUtilisateurTable(utilisateurRepository);
			// Codes must be saved before SeedCodeValueTable runs, because it fetches each parent
			// Code by identifier; swapping these two lines would make those lookups return null
			// and save the values without a code.
			new SeedCodeTable(codeRepository);
			new SeedCodeValueTable(codeRepository, codeValueRepository);
		}
		// Checked after the funding block, so when both flags are on, the funding rows are already
		// written before any social-network seeder starts.
		if (activeSocialNetworkSeed) {
			// Each of these seven constructors receives utilisateurRepository alongside the
			// repository of its own table.
			new SeedProjetTable(projetRepository, utilisateurRepository);
			// SeedCommunauteTable runs before the three seeders below that also receive
			// communauteRepository.
			new SeedCommunauteTable(communauteRepository, utilisateurRepository);
			new SeedAdhererTable(adhererRepository, utilisateurRepository, communauteRepository);
			new SeedFondsImpactTable(fondsImpactRepository, utilisateurRepository);
			new SeedFondsActifTable(fondsActifRepository, utilisateurRepository);
			new SeedCommunauteAssocieTable(communauteAssocieRepository, utilisateurRepository, communauteRepository);
			new SeedContratSignerTable(contratSignerRepository, utilisateurRepository, communauteRepository);
		}

		logger.info("end seeding");
	}
}
