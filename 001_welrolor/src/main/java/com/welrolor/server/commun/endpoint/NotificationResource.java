/*
 * Serves notification endpoints under /auth/commun/notifications. One endpoint appends a user's id
 * to a notification's list of users, and two report the notifications a given user has not yet
 * visited, either as a list filtered by code or as a single Long. The read endpoints first confirm
 * through UtilisateurRepository that the user exists. They then leave the filtering to custom
 * NotificationRepository queries.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.entities.Notification;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Notification API", description = "Opérations pertinentes pour la gestion des notifications")
@RequestMapping("/auth/commun/notifications")
@CrossOrigin(origins = "*")
public class NotificationResource {
	

	
	@Autowired
	private NotificationRepository notificationRepository;
	
	@Autowired
	private UtilisateurRepository utilisateurRepository;
	
	
	/**
	 * Ajout d'un utilisateur à la notification
	 */
	@PutMapping("/{id}")
	@ApiOperation(value = "Mise à jour d'une notification")
	public Notification update(@PathVariable Long id, @RequestBody Utilisateur user) {
		// A missing notification is reported as a bad request rather than as not found.
		Notification notification = notificationRepository.findOne(id);
		
		if (notification == null) {
			throw new BadRequestException("Sorry, id of notification is missing: ");
		}
		
		// A null users list is replaced by a new list so that the first id can be added. Otherwise
		// the existing list is appended to in place. Ids are not checked for duplicates, so the
		// same user can be added twice.
		List<Long> users =notification.getUsers()==null ? new ArrayList<>() : notification.getUsers();
		// Only idUtilisateur is read from the posted Utilisateur, and the rest of the body is
		// ignored.
		users.add(user.getIdUtilisateur());
		notification.setUsers(users);
		
		// The entity returned by save is sent back as the response.
		return notificationRepository.save(notification);
	}
	
	
	/**
	 * Recherche de message non visiter
	 */
	@GetMapping("/{id}/utilisateurs/using-code")
	@ApiOperation(value = "Sélection des notifications en fonction du code et non visité par l'utilisateur ")
	public List<Notification> getNoVisitedNotificationForOneCode(@PathVariable("id") Long idUtilisateur, @RequestParam("code") String code) {
		// Confirming that the user exists turns an unknown id into a NotFoundException instead of
		// an empty result.
		Utilisateur user = utilisateurRepository.findOne(idUtilisateur);
	
		if (user == null) {
			throw new NotFoundException("Nothing user found");
		}
		
		return notificationRepository.findNotificationWithoutVisitedByUserAndCode(idUtilisateur, code);
	}
	
	
	@GetMapping(path = { "/{id}/utilisateurs/all"})
	@ApiOperation(value = "Sélection des notifications non lus par l'utilisateur")
	public Long getNoVisitedNotification(@PathVariable("id")Long idUtilisateur) {
		Utilisateur user = utilisateurRepository.findOne(idUtilisateur);
		if (user == null) {
			throw new NotFoundException("Nothing user found");
		}
		
		// The response here is the single Long that the repository query returns, not a list of
		// notifications.
		return notificationRepository.findNotificationWithoutVisitedByUser(idUtilisateur);
	}
}
