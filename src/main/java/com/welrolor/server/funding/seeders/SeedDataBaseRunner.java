/*
 * Spring Boot calls run once after the application context starts, because the class is a
 * @Component implementing CommandLineRunner; the strings are the command-line arguments. The
 * repositories and CodeValueService are field-injected by @Autowired and match the collaborators
 * that the Seed*Table constructors in this package take. run itself writes two info messages.
 */
package com.welrolor.server.funding.seeders;

import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;
import com.welrolor.server.commun.services.CodeValueService;
import com.welrolor.server.funding.repository.ActifRepository;
import com.welrolor.server.funding.repository.CompteRepository;
import com.welrolor.server.funding.repository.CouvreRepository;
import com.welrolor.server.funding.repository.DemandeFinancementRepository;
import com.welrolor.server.funding.repository.ManipuleRepository;
import com.welrolor.server.funding.repository.MouvementRepository;
import com.welrolor.server.funding.repository.NantissementRepository;
import com.welrolor.server.funding.repository.OffreRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Seed*Table constructors read rows written by one another, so they work only in an order such
 * as Code, CodeValue, Utilisateur, Actif, Compte, Offre, DemandeFinancement, Couvre, then
 * Nantissement, Manipule and Mouvement.
 */
@Component
public class SeedDataBaseRunner implements CommandLineRunner {
    private static final Logger logger = LoggerFactory.getLogger(SeedDataBaseRunner.class);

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

    /**
     * The service, not a repository, is what SeedManipuleTable and SeedMouvementTable use to list
     * the code values under a Code identifier.
     */
    @Autowired
    private CodeValueService codeValueService;

    @Autowired
    private NantissementRepository nantissementRepository;

    /**
     * When Spring calls run through its proxy, all repository saves made inside share one
     * transaction; by default Spring rolls back only for unchecked exceptions and errors, not for
     * a checked Exception thrown from here.
     */
    @Transactional
    @Override
    public void run(String... strings) throws Exception {
        logger.info("initializing seeding");

        logger.info("end seeding");
    }
}
