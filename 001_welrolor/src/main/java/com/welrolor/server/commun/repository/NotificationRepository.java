package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Notification;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * The users collection holds the ids of users who have already seen a notification.
 */
public interface NotificationRepository extends JpaRepository<Notification, Long> {

	// Permet de retrouver toutes les notifications qui n'ont pas été déjà vu par
	// l'utilisateur pour un type de code donné
	@Query("SELECT notif FROM Notification notif WHERE notif.code = :code AND :id NOT IN elements(notif.users) ORDER BY notif.id DESC")
	public List<Notification> findNotificationWithoutVisitedByUserAndCode(@Param("id") Long idUser,
			@Param("code") String identifier);

	// Permet de récupérer le nombre de notifications pas encore vu par un
	// utilisateur donnée
	@Query("SELECT count(notif) as count FROM Notification notif WHERE :id NOT IN elements(notif.users)")
	public Long findNotificationWithoutVisitedByUser(@Param("id") Long idUser);

}
