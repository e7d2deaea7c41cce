/*
 * Standard JPA create, read, update and delete operations for NotificationType entities keyed by
 * Long.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.NotificationType;

import org.springframework.data.jpa.repository.JpaRepository;

public interface NotificationTypeRepository extends JpaRepository<NotificationType, Long> {
}
