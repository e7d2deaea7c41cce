/*
 * REST controller under /auth/commun/notifications that tracks, for each user, which notifications
 * were read and which were treated. Each notification keeps two lists of user ids: users holds
 * readers and traites holds those who treated it. The two PUT routes append one user id to one of
 * these lists and save the notification. The GET routes first check that the user exists,
 * answering 404 if not, then pass the user id to repository queries that count or list
 * notifications according to those lists.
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
@Api(value="Notification API", description="Opérations pertinentes pour la gestion des notifications")
@RequestMapping(value="/auth/commun/notifications")
@CrossOrigin(origins = "*")
public class NotificationResource {
	@Autowired
    private NotificationRepository notificationRepository;
	
	@Autowired
	private UtilisateurRepository utilisateurRepository;
	
	
	/**
	 * An unknown notification id is reported as a bad request. Only the idUtilisateur of the body
	 * is used, and that user is not looked up.
	 */
	@PutMapping(path= "/{id}/lues")
	@ApiOperation(value="Mise à jour d'une notification")
    public Notification updateRead(@PathVariable Long id,@RequestBody Utilisateur user){
        Notification notification = notificationRepository.findById(id).orElse(null);
        if(notification==null){
            throw new BadRequestException("Sorry, id of notification is missing: ");
        }
        // A notification that has never been marked has a null list, so a fresh list is started.
        // Ids are appended without a duplicate check, so marking twice stores the same id twice.
        List<Long> users = notification.getUsers()==null ? new ArrayList<Long>() : notification.getUsers();
        users.add(user.getIdUtilisateur());
        notification.setUsers(users);
        return notificationRepository.save(notification);
    }
	
	@PutMapping(path= "/{id}/traites")
	@ApiOperation(value="Mise à jour d'une notification")
    public Notification updateTreat(@PathVariable Long id,@RequestBody Utilisateur user){
        Notification notification = notificationRepository.findById(id).orElse(null);
        if(notification==null){
            throw new BadRequestException("Sorry, id of notification is missing: ");
        }
        // Same handling as the read mark, applied to the traites list, including the null start
        // and the lack of a duplicate check.
        List<Long> traites = notification.getTraites()==null ? new ArrayList<Long>() : notification.getTraites();
        traites.add(user.getIdUtilisateur());
        notification.setTraites(traites);
        return notificationRepository.save(notification);
    }
	

	/**
	 * The code arrives as a query parameter; for example, GET
	 * /auth/commun/notifications/3/utilisateurs/code?code=CLIENT_ACCESS serves user 3.
	 */
	@GetMapping(path = "/{id}/utilisateurs/code")
	@ApiOperation(value="Sélection des notifications en fonction du code et non visité par l'utilisateur ")
	public List<Notification> getDataNoVisitedNotificationForOneCode(@PathVariable("id") Long idUtilisateur,
			                                                                @RequestParam("code") String code){
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		return notificationRepository.findNotificationWithoutVisitedByUserAndCode(idUtilisateur, code);
	}
	
	/**
	 * Counts the user's unread notifications, giving the same result as the {type}/count route
	 * with type non-lues.
	 */
	@GetMapping(path = "/{id}/utilisateurs/count")
	@ApiOperation(value="Sélection du nombre de notifications non lus par l'utilisateur")
	public Long getCountNoVisitedNotification(@PathVariable("id") Long idUtilisateur)
	{
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		return notificationRepository.findCountNotificationNoVisitedByUser(idUtilisateur);
	}
	
	
	/**
	 * The type is matched against three values, ignoring case. non-lues gives the unread count,
	 * lues-et-non-traites the read but untreated count, and lues-et-traites the read and treated
	 * count. Any other value, such as unknown, falls back to the unread count, so no type is ever
	 * rejected.
	 */
	@GetMapping(path = "/{id}/utilisateurs/{type}/count")
	@ApiOperation(value="Sélection du nombre de notifications")
	public Long getCountNoVisitedNotification(@PathVariable("id") Long idUtilisateur,
			                                  @PathVariable("type") String type){
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		if(type.equalsIgnoreCase("non-lues")) return notificationRepository.findCountNotificationNoVisitedByUser(idUtilisateur);
		if(type.equalsIgnoreCase("lues-et-non-traites")) return notificationRepository.findCountNotificationReadAndNoTreatedByUser(idUtilisateur);
		if(type.equalsIgnoreCase("lues-et-traites")) return notificationRepository.findCountNotificationReadAndTreatedByUser(idUtilisateur);
		else return notificationRepository.findCountNotificationNoVisitedByUser(idUtilisateur);
	}
	
	@GetMapping(path = "/{id}/utilisateurs/non-lues")
	@ApiOperation(value="Sélection des notifications non lues par l'utilisateur")
	public List<Notification> getNoVisitedNotifications(@PathVariable("id") Long idUtilisateur)
	{
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		return notificationRepository.findDataNotificationNoVisitedByUser(idUtilisateur);
	}
	
	@GetMapping(path = "/{id}/utilisateurs/lues-et-non-traites")
	@ApiOperation(value="Sélection des notifications ")
	public List<Notification> getReadAndNoTreatedNotifications(@PathVariable("id") Long idUtilisateur)
	{
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		return notificationRepository.findDataNotificationReadAndNoTreatedByUser(idUtilisateur);
	}
	
	/**
	 * Served at the /all path, this route returns whatever findDataNotifications gives for the
	 * user id, with no read or treated filter applied here.
	 */
	@GetMapping(path = "/{id}/utilisateurs/all")
	@ApiOperation(value="Sélection de toutes les notifications")
	public List<Notification> getNoneVisitedNotifications(@PathVariable("id") Long idUtilisateur)
	{
		Utilisateur user = utilisateurRepository.findByIdUtilisateur(idUtilisateur);
		if(user==null) throw new NotFoundException("No user found");
		return notificationRepository.findDataNotifications(idUtilisateur);
	}
	
}
