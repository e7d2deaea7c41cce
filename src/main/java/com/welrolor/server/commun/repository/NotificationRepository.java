/*
 * Queries notifications for one user id by its membership in two collections on each notification,
 * users and traites. These split a user's notifications into three states: id in neither
 * collection, id only in users, and id in both. The count and list queries for each state share
 * these conditions.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Notification;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface NotificationRepository extends JpaRepository<Notification, Long> {

    /**
     * Only notifications with this code whose users collection lacks the id, highest id first.
     */
    @Query("SELECT notif FROM Notification notif WHERE (notif.code = :code) AND (:id NOT IN elements(notif.users)) " +
            "ORDER BY notif.id DESC")
    List<Notification> findNotificationWithoutVisitedByUserAndCode(@Param("id") Long id,
                                                                   @Param("code")  String code);


    /**
     * Counts notifications where the id is in neither collection, skipping any whose identifiant
     * equals its createur.
     */
    @Query("SELECT count(notif) as count FROM Notification notif WHERE (notif.identifiant <> notif.createur) AND " +
            "(:id NOT IN elements(notif.users)) AND (:id NOT IN elements(notif.traites))")
    Long findCountNotificationNoVisitedByUser(@Param("id") Long id);

    Optional<Notification> findById(Long id);

    /**
     * Counts notifications where the id is in users but not in traites.
     */
    @Query("SELECT count(notif) as count FROM Notification notif WHERE (:id IN elements(notif.users)) AND " +
            "(:id NOT IN elements(notif.traites))")
    Long findCountNotificationReadAndNoTreatedByUser(@Param("id") Long id);

    /**
     * Counts notifications where the id is in both collections.
     */
    @Query("SELECT count(notif) as count FROM Notification notif WHERE (:id IN elements(notif.users)) AND " +
            "(:id IN elements(notif.traites)) ")
    Long findCountNotificationReadAndTreatedByUser(@Param("id") Long id);


    /**
     * Same collection conditions as the unvisited count, but without the identifiant and createur
     * check, so the list can hold more rows than that count.
     */
    @Query("SELECT notif FROM Notification notif WHERE (:id NOT IN elements(notif.users)) AND " +
            "(:id NOT IN elements(notif.traites))")
    List<Notification> findDataNotificationNoVisitedByUser(@Param("id") Long id);


    /**
     * Returns the rows that findCountNotificationReadAndNoTreatedByUser counts.
     */
    @Query("SELECT notif FROM Notification notif WHERE (:id IN elements(notif.users)) AND " +
            "(:id NOT IN elements(notif.traites))")
    List<Notification> findDataNotificationReadAndNoTreatedByUser(@Param("id") Long id);

    /**
     * Returns the rows that findCountNotificationReadAndTreatedByUser counts.
     */
    @Query("SELECT notif FROM Notification notif WHERE (:id IN elements(notif.users)) AND "
            + "(:id IN elements(notif.traites)) ")
    List<Notification> findDataNotifications(@Param("id") Long id);




}
