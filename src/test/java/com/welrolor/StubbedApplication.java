package com.welrolor;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import keycloak.KeycloakStub;
import sms.SmsStub;
import stripe.StripeStub;

/**
 * The whole application on H2, with the stand-ins of stubs/ started in-process on free ports; every
 * test class extends it, so they share one application.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StubbedApplication {

	protected static final KeycloakStub keycloak;
	protected static final StripeStub stripe;
	protected static final SmsStub sms;

	static {
		try {
			keycloak = new KeycloakStub(0);
			stripe = new StripeStub(0);
			sms = new SmsStub(0);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@DynamicPropertySource
	static void stubs(DynamicPropertyRegistry registry) {
		registry.add("keycloak.server-url", () -> "http://localhost:" + keycloak.port() + "/auth");
		registry.add("stripe.api-base", () -> "http://localhost:" + stripe.port());
		registry.add("sms.orange.url", () -> "http://localhost:" + sms.port() + "/orange");
		registry.add("sms.twilio.url", () -> "http://localhost:" + sms.port() + "/twilio");
	}

	@Autowired
	protected TestRestTemplate rest;
}
