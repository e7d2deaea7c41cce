/*
 * Exposes two routes under /api/test that hand off to CreationService. One creates a creation from
 * a title and a flag that picks the idea or the project type. The other returns every stored
 * creation. Neither mapping names an HTTP method, so both answer any method. The service comes in
 * through the constructor and is held in a final field.
 */
package com.welrolor.server.projects.endpoints;

import com.welrolor.server.projects.Exceptions.CreationTypeNotFoundException;
import com.welrolor.server.projects.Exceptions.IllegalCreationTypeException;
import com.welrolor.server.projects.Exceptions.NotImplementedFeatureException;
import com.welrolor.server.projects.models.Constants;
import com.welrolor.server.projects.repository.entities.CreationEntity;
import com.welrolor.server.projects.services.CreationService;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/test")
public class TestEndpoint {

    private final CreationService creationService;

    @RequestMapping("/create")
    public CreationEntity testCreate(@RequestParam("title") String title,
                                     @RequestParam(value = "idee", defaultValue = "false", required = false) boolean idee) throws IllegalCreationTypeException, NotImplementedFeatureException, CreationTypeNotFoundException {
        // idee defaults to false when absent, so a request with only title creates a PROJET; the
        // third argument is always null here.
        return creationService.create(idee ? Constants.IDEE_TYPE : Constants.PROJET_TYPE, title, null);
    }

    @RequestMapping("")
    public List<CreationEntity> testList() {
        return this.creationService.listAll();
    }

    public TestEndpoint(CreationService creationService) {
        this.creationService = creationService;
    }
}
