/*
 * REST controller under /commun/notification-attentions with a single read route that returns a
 * bounded number of notification attentions.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.entities.NotificationAttention;
import com.welrolor.server.commun.repository.NotificationAttentionRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value="Notification API", description="Opérations pertinentes pour la gestion des notifications")
@RequestMapping(value="/commun/notification-attentions")
@CrossOrigin(origins = "*")
public class NotificationAttentionResource {
	@Autowired
    private NotificationAttentionRepository notificationAttentionRepository;
	
	

	/**
	 * The limit from the path becomes the size of the first page through PageRequest.of(0, limit),
	 * so /5/as-limit asks the repository for at most 5 rows. A limit below 1 makes PageRequest
	 * throw IllegalArgumentException before any query runs.
	 */
	@GetMapping(path = "/{limit}/as-limit")
	@ApiOperation(value="Sélection les 'limit' notifications réçente dédié au utilisateur")
	public List<NotificationAttention> getNotificationAttentions(@PathVariable("limit") int limit){
		return notificationAttentionRepository.findNotificationAttentionLimited(PageRequest.of(0, limit));
	
	}
}
