/*
 * REST controller under /auth/commun/menus that lists menus, fetches one by slug and saves an
 * edited menu.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.entities.Menu;
import com.welrolor.server.commun.repository.MenuRepository;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value="Menu API", description="Opérations pertinentes pour la gestion des menus")
@RequestMapping(value="/auth/commun/menus")
@CrossOrigin(origins = "*")
public class MenuResource {
	@Autowired
    private MenuRepository menuRepository;
	
	/**
	 * A null body or a menu without an id is rejected with a bad request, so this route only saves
	 * menus that carry an id. The body is saved exactly as sent, and the stored result is
	 * returned.
	 */
	@PutMapping
	@ApiOperation(value="Mise à jour d'un menu")
    public Menu updateChecked(@RequestBody Menu menu){
        if(menu==null || menu.getId()==null){
            throw new BadRequestException("Sorry, id of menu is missing: ");
        }
        return menuRepository.save(menu);
    }
	
	@GetMapping
	@ApiOperation(value="Renvoit tout les menus")
	public List<Menu> getAll(){
		return menuRepository.findAll();
	}
	
	/**
	 * When several menus share the slug, the one with the lowest id is returned. With no match the
	 * repository returns null, which is sent as an empty body.
	 */
	@GetMapping(path="/{slug}")
	@ApiOperation(value="Renvoit un menu par son slug")
	public Menu getMenuBySlug(@PathVariable("slug") String slug) {
		return menuRepository.findFirstBySlugOrderByIdAsc(slug);
	}
}
