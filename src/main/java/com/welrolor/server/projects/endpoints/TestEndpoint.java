/*
 * Exposes test HTTP routes under /api/test that create, edit and list creations and rubriques.
 * Each handler passes its request straight to CreationService or RubriqueService and returns the
 * resulting entities, which Spring writes back as the response body. Both services come in through
 * the constructor and are shared by every handler. The Gson instance only prints incoming request
 * bodies. Handlers annotated with plain @RequestMapping accept any HTTP method.
 */
package com.welrolor.server.projects.endpoints;

import com.google.gson.Gson;
import com.welrolor.server.projects.Exceptions.CreationTypeNotFoundException;
import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.Exceptions.NotImplementedFeatureException;
import com.welrolor.server.projects.models.Constants;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.repository.entities.RubriqueEntitty;
import com.welrolor.server.projects.services.CreationService;
import com.welrolor.server.projects.services.RubriqueService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/test")
public class TestEndpoint {

    private final CreationService creationService;

    private final RubriqueService rubriqueService;

    private final Gson gson = new Gson();

    /**
     * Builds a creation from query parameters, with idee choosing its type: ?title=X&idee=true
     * yields Constants.IDEE_TYPE, and leaving idee out yields Constants.PROJET_TYPE. parentId
     * arrives as text and is parsed with Long.valueOf, so a non-numeric value throws
     * NumberFormatException before either service call. When parentId is absent it is -1, and that
     * id is still looked up.
     */
    @GetMapping(value = "/create")
    public CreationEntity testCreateGet(@RequestParam(value = "title") String title,
                                           @RequestParam(value = "description", defaultValue = "", required = false) String description,
                                           @RequestParam(value = "idee", defaultValue = "false", required = false) boolean idee,
                                           @RequestParam(value = "parentId", defaultValue = "-1", required = false) String parentId) throws IllegalCreationTypeException, NotImplementedFeatureException, CreationTypeNotFoundException {
        CreationEntity parent = creationService.findById(Long.valueOf(parentId));
        return creationService.create(idee ? Constants.IDEE_TYPE : Constants.PROJET_TYPE, title, parent, description);
    }

    /**
     * Takes a creation as JSON and builds a new one through the service from its type name, name,
     * parent and description, rather than saving the object as received. The body must carry a
     * type, because its name is read without a check.
     */
    @PostMapping(value = "/create")
    public CreationEntity testCreatePost(@RequestBody CreationEntity creationEntity) throws IllegalCreationTypeException, NotImplementedFeatureException, CreationTypeNotFoundException {
        System.out.println("Gson: " + gson.toJson(creationEntity));
        return creationService.create(creationEntity.getType().getName(), creationEntity.getName(), creationEntity.getParent(), creationEntity.getDescription());
    }

    /**
     * Hands the received entity, id included, to the service for editing and returns whatever the
     * service gives back.
     */
    @PostMapping(value = "/edit")
    public CreationEntity testEditPost(@RequestBody CreationEntity creationEntity) throws IllegalCreationTypeException {
        System.out.println("Gson: " + gson.toJson(creationEntity));
        return creationService.editCreation(creationEntity);
    }

    @RequestMapping("")
    public List<CreationEntity> testList() {
        return creationService.listAll();
    }

    @RequestMapping("/project")
    public List<CreationEntity> testListProject() {
        return creationService.listAllProject().getContent();
    }

    /**
     * Indexes every creation by its id; ids are primary keys, so no entry overwrites another.
     */
    @RequestMapping("map")
    public Map<Long, CreationEntity> testMap() {
        Map<Long, CreationEntity> map = new HashMap<>();
        for (CreationEntity creationEntity : creationService.listAll()) {
            map.put(creationEntity.getId(), creationEntity);
        }
        return map;
    }

    /**
     * Builds the rubrique first, then links it to the creation found by idCreation, and only then
     * saves it, so the stored row carries that link. idParent falls back to -1 when absent.
     */
    @RequestMapping("/rubrique/create")
    public RubriqueEntitty testCreateRubriqueGet(@RequestParam("title") String title,
                                                 @RequestParam("idCreation") Long idCreation,
                                                 @RequestParam(value = "idParent", defaultValue = "-1", required = false) Long idParent,
                                                 @RequestParam("description") String description) {
        RubriqueEntitty rubriqueEntitty = rubriqueService.create(title, idParent, description);
        rubriqueEntitty.setCreationEntity(creationService.findById(idCreation));
        System.out.println("IDParent:" + idParent);
        return rubriqueService.save(rubriqueEntitty);
    }

    @RequestMapping("/rubrique")
    public List<RubriqueEntitty> testRubriqueList() {
        return rubriqueService.getAll();
    }

    /**
     * Fetches the root rubriques of one creation with Pageable.unpaged(), so the whole result
     * comes back as a single page.
     */
    @RequestMapping("/rubrique/root")
    public List<RubriqueEntitty> testRubriqueRootList(@RequestParam("idCreation") Long idCreation) {
        return rubriqueService.getAllRootOfCreation(idCreation, Pageable.unpaged()).getContent();
    }

    @RequestMapping("/rubrique/children")
    public List<RubriqueEntitty> testRubriqueGetAllChildren(@RequestParam("id") Long id) {
        return rubriqueService.getAllChridrenOfRubrique(id).getContent();
    }

    @RequestMapping("/idee")
    public List<CreationEntity> testGetAllIDEE() {
        return creationService.getAllIDEE().getContent();
    }

    @RequestMapping("/rubrique/delete")
    public void deleteRubrique(@RequestParam("id") Long id) {
        rubriqueService.delete(id);
    }

    public TestEndpoint(final CreationService creationService, final RubriqueService rubriqueService) {
        this.creationService = creationService;
        this.rubriqueService = rubriqueService;
    }
}
