/*
 * REST controller under /commun/notification-types that lists all notification types and saves an
 * edited one.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.entities.NotificationType;
import com.welrolor.server.commun.repository.NotificationTypeRepository;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value="Notification Type API", description="Opérations pertinentes pour la gestion des type de notifications")
@RequestMapping(value="/commun/notification-types")
@CrossOrigin(origins = "*")
public class NotificationTypeResource {
	@Autowired
    private NotificationTypeRepository notificationTypeRepository;
	
	/**
	 * A null body or a missing id gives a bad request, so this route only saves types that carry
	 * an id. The body is then saved as sent, and the stored result is returned.
	 */
	@PutMapping
	@ApiOperation(value="Mise à jour d'un type notification")
    public NotificationType updateChecked(@RequestBody NotificationType notification){
        if(notification==null || notification.getId()==null){
            throw new BadRequestException("Sorry, id of notification type is missing: ");
        }
        return notificationTypeRepository.save(notification);
    }
	
	/**
	 * Returns every notification type, with no filter or paging.
	 */
	@GetMapping
	@ApiOperation(value="Renvoit tout les types de notifications")
	public List<NotificationType> getAll(){
		return notificationTypeRepository.findAll();
	}
}
