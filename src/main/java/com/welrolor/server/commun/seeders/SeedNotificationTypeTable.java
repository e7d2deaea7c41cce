/*
 * Saves three active notification types keyed by identifier: account confirmation, client access
 * key and financing request.
 */
package com.welrolor.server.commun.seeders;

import com.welrolor.server.commun.entities.NotificationType;
import com.welrolor.server.commun.repository.NotificationTypeRepository;

import javax.annotation.Resource;

@Resource
public class SeedNotificationTypeTable {

    public SeedNotificationTypeTable(NotificationTypeRepository notificationTypeRepository){

        NotificationType confirmationDeCompte = new NotificationType(null,"CONFIRM_ACCOUNT","Notification pour confirmation de compte",true);
        notificationTypeRepository.save(confirmationDeCompte);

        NotificationType cleAccess = new NotificationType(null,"CLIENT_ACCESS","Notification pour l'obtention de la clé d'accès",true);
        notificationTypeRepository.save(cleAccess);

        // This identifier is the same string SeedNotificationTable writes into each sample
        // notification.
        NotificationType demandeFinancement = new NotificationType(null,"DEMANDE_FINANCEMENT","Notification pour demande de financement",true);
        notificationTypeRepository.save(demandeFinancement);
    }
}
