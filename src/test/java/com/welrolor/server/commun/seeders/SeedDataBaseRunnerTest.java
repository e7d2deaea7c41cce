/*
 * Checks the reference and seed rows present once the application has started, and that the seed
 * runner adds nothing when both of its switches are off. The first two tests read names and counts
 * from the repositories. The third takes each seeded repository's row count, turns the runner's
 * two private switches off by reflection, runs it again and compares the counts. The runner is a
 * shared bean, so the switches are turned back on in a finally block before the assertion runs.
 */
package com.welrolor.server.commun.seeders;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.MenuRepository;
import com.welrolor.server.commun.repository.NotificationTypeRepository;
import com.welrolor.server.projects.repository.CreationTypeRepository;
import com.welrolor.server.projects.repository.StatusCreationRepository;
import com.welrolor.server.projects.repository.TitreRubriqueRepository;
import com.welrolor.server.projects.services.implementations.InitializationTypeImpl;
import com.welrolor.server.socialnetwork.repository.AdhererRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteAssocieRepository;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.ContratSignerRepository;
import com.welrolor.server.socialnetwork.repository.FondsActifRepository;
import com.welrolor.server.socialnetwork.repository.FondsImpactRepository;
import com.welrolor.server.socialnetwork.repository.ProjetRepository;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * What the program stores at start: the creation types, statuses and rubrique titles
 * (InitializationTypeImpl), then the seed rows of SeedDataBaseRunner's two switches.
 */
class SeedDataBaseRunnerTest extends StubbedApplication {

	@Autowired SeedDataBaseRunner runner;
	@Autowired InitializationTypeImpl initialization;
	@Autowired CreationTypeRepository creationTypeRepository;
	@Autowired StatusCreationRepository statusCreationRepository;
	@Autowired TitreRubriqueRepository titreRubriqueRepository;
	@Autowired CodeRepository codeRepository;
	@Autowired NotificationTypeRepository notificationTypeRepository;
	@Autowired MenuRepository menuRepository;
	@Autowired ProjetRepository projetRepository;
	@Autowired CommunauteRepository communauteRepository;
	@Autowired AdhererRepository adhererRepository;
	@Autowired FondsImpactRepository fondsImpactRepository;
	@Autowired FondsActifRepository fondsActifRepository;
	@Autowired CommunauteAssocieRepository communauteAssocieRepository;
	@Autowired ContratSignerRepository contratSignerRepository;

	@Test
	void storesTheReferenceDataOnceAtStart() {
		// a second start on the same database stores nothing more
		initialization.init();

		// containsExactlyInAnyOrder fails on a fourth type or on a repeated one, so an extra init
		// that inserted again would fail here.
		assertThat(creationTypeRepository.findAll()).extracting(t -> t.getName()).containsExactlyInAnyOrder("PROJET", "IDEE", "PROGRAMME");
		// Nine statuses are expected, and the count is still nine after the extra init call.
		assertThat(statusCreationRepository.findAll()).hasSize(9);
		// containsOnlyOnce allows other titles to exist but needs each of these two to appear
		// exactly once.
		assertThat(titreRubriqueRepository.findAll()).extracting(t -> t.getTitle()).containsOnlyOnce("STATUTS PROJET", "PLAN DE FINANCEMENT PROJET");
	}

	@Test
	void storesTheSeedRowsOfBothSwitches() {
		// login0 and login9 must be present, and contains allows other users alongside them.
		assertThat(utilisateurRepository.findAll()).extracting(u -> u.getLoginUtilisateur()).contains("login0", "login9");
		assertThat(codeRepository.findAll()).extracting(c -> c.getIdentifier())
				.contains("ACTIF_BG", "SENS_MOUVEMENT", "ROLE_SUR_COMPTE", "TYPE_UNITE", "TYPE_AMORTISSEMENTS", "TYPE_PIECES");
		// Exact sizes apply here: three notification types and 18 menus.
		assertThat(notificationTypeRepository.findAll()).hasSize(3);
		assertThat(menuRepository.findAll()).hasSize(18);
		// Each filter keeps only rows that follow the seed naming: Projet N, Communauté N, TypeN,
		// the two fund prefixes, and links whose user login starts with login. Rows stored under
		// other names therefore do not change the expected 60.
		assertThat(projetRepository.findAll()).filteredOn(p -> p.getNom().matches("Projet \\d+")).hasSize(60);
		assertThat(communauteRepository.findAll()).filteredOn(c -> c.getNom().matches("Communauté \\d+")).hasSize(60);
		assertThat(adhererRepository.findAll()).filteredOn(a -> a.getType().matches("Type\\d+")).hasSize(60);
		assertThat(fondsImpactRepository.findAll()).filteredOn(f -> f.getNom().startsWith("Fonds d'impact ")).hasSize(60);
		assertThat(fondsActifRepository.findAll()).filteredOn(f -> f.getNom().startsWith("Fonds actif ")).hasSize(60);
		assertThat(communauteAssocieRepository.findAll()).filteredOn(a -> a.getUtilisateur().getLoginUtilisateur().startsWith("login")).hasSize(60);
		assertThat(contratSignerRepository.findAll()).filteredOn(c -> c.getUtilisateur().getLoginUtilisateur().startsWith("login")).hasSize(60);
	}

	@Test
	void storesNothingWithBothSwitchesOff() throws Exception {
		List<JpaRepository<?, ?>> repositories = List.of(utilisateurRepository, codeRepository, notificationTypeRepository, menuRepository,
				projetRepository, communauteRepository, adhererRepository, fondsImpactRepository, fondsActifRepository,
				communauteAssocieRepository, contratSignerRepository);
		// A supplier lets the same counts be taken before and after the run. toList keeps the
		// repository order, so the two lists compare position by position.
		Supplier<List<Long>> counts = () -> repositories.stream().map(JpaRepository::count).toList();
		List<Long> before = counts.get();
		// setField writes the private fields by name, so these strings must match the field names
		// in SeedDataBaseRunner.
		ReflectionTestUtils.setField(runner, "activeFundingSeed", false);
		ReflectionTestUtils.setField(runner, "activeSocialNetworkSeed", false);
		// The finally block turns both switches back on even if run throws, because the autowired
		// runner is the same bean the other tests see.
		try {
			runner.run();
		} finally {
			ReflectionTestUtils.setField(runner, "activeFundingSeed", true);
			ReflectionTestUtils.setField(runner, "activeSocialNetworkSeed", true);
		}
		// Equal lists mean no listed repository gained or lost a row.
		assertThat(counts.get()).isEqualTo(before);
	}
}
