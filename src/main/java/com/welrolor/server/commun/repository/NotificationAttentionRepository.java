/*
 * Reads attention notifications newest first, with the page size capping how many come back.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.NotificationAttention;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface NotificationAttentionRepository extends JpaRepository<NotificationAttention, Long> {


    /**
     * The Pageable bounds the result, so PageRequest.of(0, 5) gives the five most recent by
     * dateCreation.
     */
    @Query("SELECT notif FROM NotificationAttention notif ORDER BY notif.dateCreation DESC")
    List<NotificationAttention> findNotificationAttentionLimited(Pageable pageable);
}
