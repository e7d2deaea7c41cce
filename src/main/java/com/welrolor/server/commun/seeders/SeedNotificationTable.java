/*
 * Builds thirty sample notifications of type DEMANDE_FINANCEMENT and saves each one. Their user
 * and processed-id lists grow with the loop index.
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

    public SeedNotificationTable(NotificationRepository notificationRepository){
        // i runs from 0 to 29 as a long, so it can be passed straight to the two numeric
        // constructor arguments.
        for (long i = 0; i < this.limite; i++) {
            Notification notification = new Notification(null,"DEMANDE_FINANCEMENT", "Nouvelle notification", i, i, "Utilisateur "+i, new Timestamp(System.currentTimeMillis()));
            // Keeps any list the constructor may have set and falls back to a new one when the
            // getter returns null.
            List<Long> users = notification.getUsers() == null ? new ArrayList<>() : notification.getUsers();
            for (long j = 0; j < i; j++) {
                users.add(j);
            }
            List<Long> traites = notification.getTraites() == null ? new ArrayList<>() : notification.getTraites();
            // Adds ids 0 to i-1 except 9. For i = 12, users holds 0 to 11 (12 ids) and traites
            // holds the same minus 9 (11 ids). For i ≤ 9 the lists are equal, and for i = 0 both
            // are empty.
            for (long j = 0; j < i; j++) {
                if(j != 9){
                    traites.add(j);
                }
            }
            notification.setTraites(traites);
            notification.setUsers(users);
            notificationRepository.save(notification);
        }
    }
}
