/*
 * Serves a read-only HTTP GET on /auth/funding/unite that returns every stored Unite, loaded
 * through the Spring Data repository and sent as a JSON list; requests from any origin are
 * accepted.
 */
package com.welrolor.server.funding.endpoints;

import com.welrolor.server.funding.repository.UniteRepository;
import com.welrolor.server.funding.repository.entities.Unite;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Compte API", description = "Operations pertinentes pour le compte")
@RequestMapping("/auth/funding/unite")
@CrossOrigin(origins = "*")
public class UniteRessource {

    @Autowired
    private UniteRepository uniteRepository;

    @GetMapping
    @ApiOperation(value = "Sélection paginée des comptes")
    public List<Unite> getAndPaginate() {
        // findAll loads the whole table in one query with no paging or sorting, so the response
        // grows with the row count.
        return uniteRepository.findAll();
    }
}
