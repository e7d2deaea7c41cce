/*
 * Seeds the database with starting data when configuration enables it. Spring Boot calls run once
 * the application context is ready. It checks two boolean properties, and for each one that is set
 * it constructs a fixed sequence of seeder objects. Those seeders do all their saving in their
 * constructors, through repositories taken from the autowired fields. The seeders are plain
 * objects rather than beans, and because run is transactional, all seeding in one start shares a
 * single transaction.
 */
package com.welrolor.server.commun.seeders;

import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.commun.repository.MenuRepository;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.commun.repository.NotificationTypeRepository;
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
import com.welrolor.server.funding.repository.UniteRepository;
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

@Component
public class SeedDataBaseRunner implements CommandLineRunner {

    private static final Logger logger = LoggerFactory.getLogger(SeedDataBaseRunner.class);

    /**
     * Bound from seeds.funding.enable. Spring fails at startup if the placeholder cannot be
     * resolved, and run unboxes this value, so it must resolve to true or false.
     */
    @Value("${seeds.funding.enable}")
    private Boolean activeFundingSeed;

    /**
     * Bound from seeds.social-network.enable in the same way. The two flags are independent, so
     * either branch can run without the other.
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

    @Autowired
    private NotificationTypeRepository notificationTypeRepository;

    @Autowired
    private UniteRepository uniteRepository;

    @Autowired
    private  MenuRepository menuRepository;

    /**
     * When the transaction proxy applies, a runtime exception from any seeder rolls back the rows
     * saved earlier in this call. Under Spring's default rule, checked exceptions do not trigger
     * rollback.
     */
    @Transactional
    @Override
    public void run(String... args) throws Exception {
        logger.info("initializing seeding");

        // No check for existing rows is made, so every start with this flag true runs these
        // seeders again.
        if(activeFundingSeed) {

            // Each seeder does its whole job in its constructor, so constructing it is the entire
            // call and the instance is then discarded.
            new SeedUtilisateurTable(this.utilisateurRepository);
            new SeedCodeTable(this.codeRepository);
            new SeedNotificationTypeTable(this.notificationTypeRepository);
            // Must stay after SeedCodeTable, because it looks up by identifier the codes it
            // attaches values to.
            new SeedCodeValueTable(this.codeRepository, this.codeValueRepository, this.uniteRepository);
            new SeedMenuTable(this.menuRepository);
        }

        // User rows are created only in the funding branch above. This branch passes the user
        // repository to every seeder but creates no users itself.
        if(activeSocialNetworkSeed) {
            new SeedProjetTable(this.projetRepository, this.utilisateurRepository);
            // SeedCommunauteTable runs before the three later seeders that also receive
            // communauteRepository.
            new SeedCommunauteTable(this.communauteRepository, this.utilisateurRepository);
            new SeedAdhererTable(this.adhererRepository, this.utilisateurRepository, this.communauteRepository);
            new SeedFondsImpactTable(this.fondsImpactRepository, this.utilisateurRepository);
            new SeedFondsActifTable(this.fondsActifRepository, this.utilisateurRepository);
            new SeedCommunauteAssocieTable(this.communauteAssocieRepository, this.utilisateurRepository, this.communauteRepository);
            new SeedContratSignerTable(contratSignerRepository, this.utilisateurRepository, this.communauteRepository);
        }

        logger.info("end seeding");
    }

}
