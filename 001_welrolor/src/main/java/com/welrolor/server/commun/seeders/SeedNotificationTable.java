/*
 * Saves thirty Notification rows built with "DEMANDE_FINANCEMENT", each with a users list that
 * grows by one id per row.
 */
package com.welrolor.server.commun.seeders;

import com.welrolor.server.commun.entities.Notification;
import com.welrolor.server.commun.repository.NotificationRepository;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

@Resource
public class SeedNotificationTable {

	private int limite = 30;

	public SeedNotificationTable(NotificationRepository notificationRepository) {
		for (long i = 0; i < this.limite; i++) {
			Notification notification = new Notification(null, "DEMANDE_FINANCEMENT", i,
					new Timestamp(System.currentTimeMillis()));

			List<Long> users = notification.getUsers() == null ? new ArrayList<Long>() : notification.getUsers();
			// Notification i gets ids 0 to i-1, e.g. i = 3 gives [0, 1, 2], so the repository's
			// NOT IN query treats user 5 as not having seen notifications 0 to 5.
			for (long j = 0; j < i; j++) {
				users.add(Long.valueOf(j));
			}

			notification.setUsers(users);
			notificationRepository.save(notification);
		}
	}

}
