/*
 * Drives the creation endpoints over HTTP: projects and ideas are made by GET query or POST body,
 * listed by kind, in one list and in a map keyed by id, edited, and given trees of rubriques.
 * Answers are read as plain maps, so fields such as statusCreationEntitty are matched as the
 * server spells them. List checks use contains or containsOnlyOnce, so they hold when other
 * creations are present too.
 */
package com.welrolor.server.projects.endpoints;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

/**
 * Projects, ideas and their rubriques under /api/test.
 */
class TestEndpointTest extends StubbedApplication {

	/**
	 * Reads a listing as an array of maps and keeps each entry's name, in listing order.
	 */
	private Object[] names(String path) {
		return Stream.of(rest.getForObject(path, Map[].class)).map(c -> c.get("name")).toArray();
	}

	@Test
	void createsProjectsAndIdeasByGetAndPost() {
		// Without idee=true a GET creation is a project, as the project list below shows.
		rest.getForObject("/api/test/create?title=Ferme&description=Elevage", Map.class);
		Map<?, ?> idee = rest.getForObject("/api/test/create?title=Poulailler&idee=true", Map.class);
		// A new creation starts in state CREE.
		assertThat(((Map<?, ?>) idee.get("statusCreationEntitty")).get("etat")).isEqualTo("CREE");
		// parentId puts the new idea under the one just made, and the answer carries that parent.
		Map<?, ?> sousIdee = rest.getForObject("/api/test/create?title=Couveuse&idee=true&parentId=" + idee.get("id"), Map.class);
		assertThat(((Map<?, ?>) sousIdee.get("parent")).get("id")).isEqualTo(idee.get("id"));
		// By POST the kind comes from type.name, PROJET or IDEE.
		rest.postForObject("/api/test/create", Map.of("name", "Usine", "description", "Transformation", "type", Map.of("name", "PROJET")), Map.class);
		rest.postForObject("/api/test/create", Map.of("name", "Cahier", "type", Map.of("name", "IDEE")), Map.class);

		assertThat(names("/api/test/project")).contains("Ferme", "Usine").doesNotContain("Poulailler", "Cahier");
		// containsOnlyOnce also shows that no idea is listed twice.
		assertThat(names("/api/test/idee")).containsOnlyOnce("Poulailler", "Couveuse", "Cahier").doesNotContain("Ferme", "Usine");
		assertThat(names("/api/test")).contains("Ferme", "Usine", "Poulailler", "Couveuse", "Cahier");
		// Map keys are the creation ids as text, as JSON object keys must be.
		assertThat(((Map<?, ?>) rest.getForObject("/api/test/map", Map.class).get(String.valueOf(idee.get("id")))).get("name")).isEqualTo("Poulailler");
	}

	@Test
	void refusesProgrammesAndUnknownTypes() {
		// PROGRAMME and an unknown type are both refused with 500, and neither is stored.
		for (String type : new String[] {"PROGRAMME", "INCONNU"}) {
			assertThat(rest.postForEntity("/api/test/create", Map.of("name", "Refus", "type", Map.of("name", type)), Map.class).getStatusCode())
					.isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
		}
		assertThat(names("/api/test")).doesNotContain("Refus");
	}

	@Test
	void editsACreationAndMovesItsStatusOneStep() {
		Object id = rest.getForObject("/api/test/create?title=Atelier&idee=true", Map.class).get("id");

		// The edit sends the current state CREE; the answer shows the next one.
		Map<?, ?> edited = rest.postForObject("/api/test/edit", Map.of("id", id, "name", "Atelier bois", "description", "Menuiserie",
				"statusCreationEntitty", Map.of("etat", "CREE")), Map.class);

		assertThat(edited.get("name")).isEqualTo("Atelier bois");
		assertThat(edited.get("description")).isEqualTo("Menuiserie");
		assertThat(((Map<?, ?>) edited.get("statusCreationEntitty")).get("etat")).isEqualTo("EN COURS D'ELABORATION");

		// the move is stored and leaves the other creations in CREE; an edit may omit the status and
		// rewrite a rubrique's description
		Object other = rest.getForObject("/api/test/create?title=Remise&idee=true", Map.class).get("id");
		Object rubrique = rest.getForObject("/api/test/rubrique/create?title=Article 9&description=Outils&idCreation=" + id, Map.class).get("id");
		// This edit sends no status and sets only the rubrique's description through
		// rubriqueEntitties.
		rest.postForObject("/api/test/edit", Map.of("id", id, "rubriqueEntitties", List.of(Map.of("id", rubrique, "description", "Machines"))), Map.class);
		Map<?, ?> map = rest.getForObject("/api/test/map", Map.class);
		// The stored state went one step further, from EN COURS D'ELABORATION to PRESENTATION,
		// after the edit without status.
		assertThat(((Map<?, ?>) ((Map<?, ?>) map.get(String.valueOf(id))).get("statusCreationEntitty")).get("etat")).isEqualTo("PRESENTATION");
		assertThat(((Map<?, ?>) ((Map<?, ?>) map.get(String.valueOf(other))).get("statusCreationEntitty")).get("etat")).isEqualTo("CREE");
		assertThat(rest.getForObject("/api/test/rubrique", Map[].class)).anyMatch(r -> r.get("id").equals(rubrique) && r.get("description").equals("Machines"));
	}

	@Test
	void managesTheRubriquesOfACreation() {
		Object creation = rest.getForObject("/api/test/create?title=Boulangerie&idee=true", Map.class).get("id");
		// Query prefix for rubriques of this creation; title, description and idParent are
		// appended per call.
		String create = "/api/test/rubrique/create?idCreation=" + creation;
		Object statuts = rest.getForObject(create + "&title=STATUTS PROJET&description=Statuts", Map.class).get("id");
		// idParent makes this article a child of the statuts rubrique.
		Object article = rest.getForObject(create + "&title=Article 1&description=Objet&idParent=" + statuts, Map.class).get("id");

		// Only the rubrique without idParent is a root; the article shows only under its parent's
		// children.
		assertThat(Stream.of(rest.getForObject("/api/test/rubrique/root?idCreation=" + creation, Map[].class)).map(r -> r.get("id")))
				.containsExactly(statuts);
		assertThat(Stream.of(rest.getForObject("/api/test/rubrique/children?id=" + statuts, Map[].class)).map(r -> r.get("id")))
				.containsExactly(article);
		assertThat(Stream.of(rest.getForObject("/api/test/rubrique", Map[].class)).map(r -> r.get("id"))).contains(statuts, article);

		// Deletion is a GET on delete with the rubrique id.
		rest.getForObject("/api/test/rubrique/delete?id=" + article, Void.class);
		assertThat(rest.getForObject("/api/test/rubrique/children?id=" + statuts, Map[].class)).isEmpty();
	}

	@Test
	void answersANewProjectWithItsIdAndStoresItOnce() {
		// The GET creation answers with the new id, like the POST one.
		Map<?, ?> projet = rest.getForObject("/api/test/create?title=Verger&description=Fruits", Map.class);
		Map<?, ?> posted = rest.postForObject("/api/test/create", Map.of("name", "Moulin", "type", Map.of("name", "PROJET")), Map.class);

		assertThat(projet.get("id")).isNotNull();
		assertThat(posted.get("id")).isNotNull();
		assertThat(((Map<?, ?>) projet.get("statusCreationEntitty")).get("etat")).isEqualTo("CREE");
		// Each name appearing once shows neither call stored its project twice.
		assertThat(names("/api/test/project")).containsOnlyOnce("Verger", "Moulin");
	}

	@Test
	void postsAnIdeaUnderAStoredParent() {
		Object projet = rest.getForObject("/api/test/create?title=Rucher&description=Miel", Map.class).get("id");

		Map<?, ?> idee = rest.postForObject("/api/test/create", Map.of("name", "Essaim", "description", "d", "type", Map.of("name", "IDEE"),
				"parent", Map.of("id", projet)), Map.class);

		assertThat(((Map<?, ?>) idee.get("parent")).get("id")).isEqualTo(projet);
		assertThat(((Map<?, ?>) rest.getForObject("/api/test/map", Map.class).get(String.valueOf(projet))).get("name")).isEqualTo("Rucher");
	}

	@Test
	void deletesARubriqueAndItsChildrenButNotItsTitleNorOtherRubriques() {
		// idCreation comes last so each call appends the creation id right after it.
		String create = "/api/test/rubrique/create?description=d&idCreation=";
		Object creation = rest.getForObject("/api/test/create?title=Forge&idee=true", Map.class).get("id");
		Object other = rest.getForObject("/api/test/create?title=Scierie&idee=true", Map.class).get("id");
		Object statuts = rest.getForObject(create + creation + "&title=STATUTS PROJET", Map.class).get("id");
		Object article = rest.getForObject(create + creation + "&title=Article 2&idParent=" + statuts, Map.class).get("id");
		// Same title under another creation, which the delete must leave alone.
		Object kept = rest.getForObject(create + other + "&title=STATUTS PROJET", Map.class).get("id");

		// Deleting the statuts rubrique also removes its child article.
		rest.getForObject("/api/test/rubrique/delete?id=" + statuts, Void.class);

		Map<?, ?>[] rubriques = rest.getForObject("/api/test/rubrique", Map[].class);
		assertThat(Stream.of(rubriques).map(r -> (Object) r.get("id"))).contains(kept).doesNotContain(statuts, article);
		// The other creation's rubrique still reads its title through titre after the delete.
		assertThat(Stream.of(rubriques).filter(r -> r.get("id").equals(kept)).map(r -> (Object) ((Map<?, ?>) r.get("titre")).get("title")))
				.containsExactly("STATUTS PROJET");
	}
}
