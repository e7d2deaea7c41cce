/*
 * Static factories that build notification objects from a client access, a funding request, an
 * account confirmation or an attention message, stamping each with the current time. None of them
 * saves anything; callers must persist the result. Where a person's name is shown, it is built as
 * last name, a space, then first name.
 */
package com.welrolor.server.commun.services;

import com.welrolor.server.commun.entities.ClientAccess;
import com.welrolor.server.commun.entities.Notification;
import com.welrolor.server.commun.entities.NotificationAttention;
import com.welrolor.server.funding.repository.entities.DemandeFinancement;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class NotificationService {

	/**
	 * The recipient id comes from the access's user, while the displayed name comes from its
	 * emitter; the access id takes the reference slot that the other factories fill with a request
	 * or user id.
	 */
	public static Notification createNotificationClientAccess(ClientAccess access, String code, String customValue) {
		
		Long userId = access.getUtilisateur().getIdUtilisateur();
		return new Notification(null, code, customValue, access.getIdAcces(), userId, access.getEmetteur().getNomUtilisateur() + " " + access.getEmetteur().getPrenomUtilisateur(), new Timestamp(System.currentTimeMillis()));
	}
	
	public static Notification createNotificationDemandeFinancement(DemandeFinancement demandeFinancement,
			Utilisateur user, String code, String customValue) {
		
		Long userId = user.getIdUtilisateur();
		Notification notification = new Notification(null, code, customValue, demandeFinancement.getIdDemandeFinancement(), user.getIdUtilisateur(), user.getNomUtilisateur() + " " + user.getPrenomUtilisateur(), new Timestamp(System.currentTimeMillis()));
	
		// The same user id is appended to both the users list and the treated list; if the
		// constructor left either list null, a new ArrayList takes its place before the add.
		List<Long> users = notification.getUsers() == null ? new ArrayList<>() : notification.getUsers();
		users.add(user.getIdUtilisateur());
		notification.setUsers(users);
		
		List<Long> traites = notification.getTraites() == null ? new ArrayList<>() : notification.getTraites();
		traites.add(userId);
		notification.setTraites(traites);
		
		return notification;
	}
	

	public static Notification createNotificationConfirmAccount(Utilisateur user, String code, String customValue) {

		Long userId = user.getIdUtilisateur();
		// The user id fills both the reference slot and the recipient slot, and the displayed
		// sender is a fixed label rather than a person's name.
		Notification notification = new Notification(null, code, customValue, user.getIdUtilisateur(), userId, "Welrolor", new Timestamp(System.currentTimeMillis()));
		
		// Only guarantees a non-null users list; unlike the funding-request factory, no id is
		// added to it and the treated list is left as the constructor set it.
		List<Long> users = notification.getUsers() == null ? new ArrayList<>() : notification.getUsers();
		notification.setUsers(users);
		
		return notification;
	}
	
	public static NotificationAttention createNotificationAttention(Utilisateur createur, String type, String contenu, Boolean statut) {
		String nomCreateur = createur.getNomUtilisateur() + " " + createur.getPrenomUtilisateur();
		// statut is passed through as given, so a null Boolean stays null in the result.
		return new NotificationAttention(null, type, contenu, nomCreateur, createur.getIdUtilisateur(), statut, new Timestamp(System.currentTimeMillis()));
	}

}
