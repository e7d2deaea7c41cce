/*
 * REST controller that stores an uploaded image as a user's profile picture, kept as raw bytes on
 * the Utilisateur entity.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.repository.PictureProfileRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(value="Picture API", description="Service gestion d'images")
@RequestMapping(value="/auth/commun/picture")
@CrossOrigin(origins = "*")
public class PictureResource {
	@Autowired 
	UtilisateurRepository utilisateurRepository;
	@Autowired
	PictureProfileRepository pictureProfileRepository;
	
	@PostMapping(path = "/{id}/user")
	@ApiOperation(value="Sauvegarde de la photo de profile")
	@Transactional
	public Utilisateur uploadPicture(@PathVariable("id") Long id, 
		             		@RequestParam("image") MultipartFile file) throws IOException{
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(id);			            		
		if (user == null)
			throw new NotFoundException("Sorry, not utilisateur found with id " + id);
		// getBytes reads the whole upload into memory and may throw IOException, which the method
		// passes on. The bytes replace any earlier picture.
		user.setProfile(file.getBytes());
		utilisateurRepository.save(user);
		return user;
	}
}
