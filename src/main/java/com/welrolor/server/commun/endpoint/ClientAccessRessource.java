/*
 * REST controller for client access records under /auth/socials/clientAccess, working with three
 * repositories: client accesses, communities and notifications. Creating an access is the only
 * route that writes to two tables: it saves the access, then saves a notification built from it.
 * Lookups by id or by community answer 404 through NotFoundException when nothing matches. Missing
 * or conflicting bodies map to BadRequestException.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.entities.ClientAccess;
import com.welrolor.server.commun.entities.Notification;
import com.welrolor.server.commun.repository.ClientAccessRepository;
import com.welrolor.server.commun.repository.NotificationRepository;
import com.welrolor.server.commun.services.NotificationService;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;
import com.welrolor.server.socialnetwork.repository.CommunauteRepository;
import com.welrolor.server.socialnetwork.repository.entities.Communaute;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value="Utilisateur API", description="Opérations pertinentes pour la gestion des utilisateurs")
@RequestMapping(value="/auth/socials/clientAccess")
@CrossOrigin(origins = "*")
public class ClientAccessRessource {
	@Autowired
    private ClientAccessRepository clientAccessRepository;
	@Autowired
	private CommunauteRepository communauteRepository;
	@Autowired
	private NotificationRepository notificationRepository;
	
	@PostMapping
	@ApiOperation(value="Création d'un clientAccess")
	@Transactional
    public ClientAccess add(@RequestBody ClientAccess clientAccess){
        if(clientAccess==null){
            throw new BadRequestException("Sorry, missing values");
        }
        try{
        	// saveAndFlush writes the row at once. A constraint violation is therefore raised
        	// here, inside the try, as a DataAccessException and turned into a bad request. The
        	// returned instance also carries its generated key before the notification is built
        	// from it.
        	ClientAccess access = clientAccessRepository.saveAndFlush(clientAccess);
        	// The notification is built by the static NotificationService helper with type
        	// CLIENT_ACCESS, from the persisted access rather than the raw request body.
        	Notification notification = NotificationService.createNotificationClientAccess(access,"CLIENT_ACCESS","Nouvelle clé d'accès");
        	notificationRepository.save(notification);
            return access;
        }
        catch(DataAccessException ex){
            throw new BadRequestException("Sorry, one of these critics information is already belong to an existing clientAccess");
        }
    }
	
	/**
	 * Handles PUT on the base path. The body must carry the id of an existing access; an unknown
	 * id is reported as a bad request rather than a 404. The whole body is then saved over the
	 * stored row.
	 */
	@PutMapping
	@ApiOperation(value="Mis à jour d'un utilisateur")
    public ClientAccess update(@RequestBody ClientAccess clientAccess){
        if(clientAccess==null){
            throw new BadRequestException("Sorry, missing values");
        }
        ClientAccess access = clientAccessRepository.findById(clientAccess.getIdAcces()).orElse(null);
        if(access==null){
        	throw new BadRequestException("Sorry, missing values");
        }
        try{
        	return clientAccessRepository.save(clientAccess);
        }
        catch(DataAccessException ex){
            throw new BadRequestException("Sorry, one of these critics information is already belong to an existing clientAccess");
        }
    }
	
	/**
	 * Handles DELETE /auth/socials/clientAccess/{idAcces}. Looking the access up first means an
	 * unknown id gives a 404 before the repository delete is reached.
	 */
	@DeleteMapping(path = "/{idAcces}")
	@ApiOperation(value="Suppresion d'un clientAccess")
    public void delete(@PathVariable Long idAcces){
		ClientAccess clientAccess = clientAccessRepository.findById(idAcces).orElse(null);
        if(clientAccess==null){
            throw new NotFoundException("Sorry, not clientAccess found with id " + idAcces);
        }
        clientAccessRepository.delete(clientAccess);
    }
	
	@GetMapping(path = "/{idAcces}")
    @ApiOperation(value="Sélection d'un clientAccess")
    public ClientAccess getById(@PathVariable Long idAcces){
        ClientAccess clientAccess = clientAccessRepository.findById(idAcces).orElse(null);
        if(clientAccess==null){
		throw new NotFoundException("Sorry, not financement found with id " + idAcces);
	}
	return clientAccess;
	}
	
	/**
	 * Joined to the class mapping, the full path is
	 * /auth/socials/clientAccess/clientAccess/{idComm}; for example, .../clientAccess/7 lists the
	 * accesses of community 7. The community is loaded first so an unknown id answers 404, while
	 * an existing community with no accesses gives an empty list.
	 */
	@GetMapping(path="/clientAccess/{idComm}")
	public List<ClientAccess> getClientAccessByComm(@PathVariable Long idComm){
		Communaute comm = communauteRepository.findById(idComm).orElse(null);
		if(comm==null){
            throw new NotFoundException("Sorry, not communaute found with id " + idComm);
        }
		return clientAccessRepository.findByCommunaute(comm);
	}

}
