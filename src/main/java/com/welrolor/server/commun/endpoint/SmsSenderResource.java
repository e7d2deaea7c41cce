/*
 * REST controller at /auth/commun/sms-code that passes a user's phone number to
 * OTPServiceImpl.sendOTP and returns its reply.
 */
package com.welrolor.server.commun.endpoint;

import com.welrolor.server.commun.services.OTPServiceImpl;
import com.welrolor.server.funding.repository.UtilisateurRepository;
import com.welrolor.server.funding.repository.entities.Utilisateur;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value="Sender API", description="Service de délivrance de message")
@RequestMapping(value="/auth/commun/sms-code")
@CrossOrigin(origins = "*")
public class SmsSenderResource {
	@Autowired UtilisateurRepository utilisateurRepository;
	
	/**
	 * Only the telephone field of the body is read; the user is not looked up in the repository.
	 * The String returned by the static sendOTP call is sent back unchanged.
	 */
	@PostMapping
	@ApiOperation(value="Envoit du code à 4 chiffres par sms")
	public String send(@RequestBody Utilisateur user) {
		return OTPServiceImpl.sendOTP(user.getTelephone());
	}
}
