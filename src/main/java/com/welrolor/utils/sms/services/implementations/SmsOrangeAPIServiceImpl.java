/*
 * The Spring-built instance fills static settings that the static send reads, so the bean must
 * exist before any send. Until then every setting is null. Each call makes two requests: a token
 * request whose JSON reply gives the access token, then a JSON message request authorised by that
 * token. No token is kept between calls.
 */
package com.welrolor.utils.sms.services.implementations;

import com.google.gson.JsonObject;
import com.welrolor.utils.sms.helpers.Helpers;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Sends an SMS through Orange's SMS API, after asking for its OAuth token.
 */
@Component
public class SmsOrangeAPIServiceImpl {

    private static String url;
    private static String clientId;
    private static String clientSecret;
    private static String sender;

    /**
     * Copies the four properties into the static fields, so a second instance would replace them
     * for every caller.
     */
    SmsOrangeAPIServiceImpl(@Value("${sms.orange.url}") String url, @Value("${sms.orange.client-id}") String clientId,
                            @Value("${sms.orange.client-secret}") String clientSecret, @Value("${sms.orange.sender}") String sender) {
        SmsOrangeAPIServiceImpl.url = url;
        SmsOrangeAPIServiceImpl.clientId = clientId;
        SmsOrangeAPIServiceImpl.clientSecret = clientSecret;
        SmsOrangeAPIServiceImpl.sender = sender;
    }

    public static String sendSmsCMR(final String receiverPhone, final String messageBody) {
        // Basic credentials are the Base64 of "clientId:clientSecret" in UTF-8, as the
        // client-credentials grant sends them.
        String credentials = Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
        String token = Helpers.send(HttpRequest.newBuilder(URI.create(url + "/oauth/v3/token"))
                .header("Authorization", "Basic " + credentials)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=client_credentials")).build());
        // A reply without access_token makes get return null, so getAsString throws
        // NullPointerException.
        String accessToken = SmsServiceImpl.GSON.fromJson(token, JsonObject.class).get("access_token").getAsString();

        // The nested maps serialise to the outboundSMSMessageRequest object, and both addresses
        // carry the tel: prefix.
        Map<String, Object> request = Map.of("outboundSMSMessageRequest", Map.of(
                "address", "tel:" + receiverPhone,
                "senderAddress", "tel:" + sender,
                "outboundSMSTextMessage", Map.of("message", messageBody)));
        // The sender goes into the path URL-encoded, so "tel:+237" becomes "tel%3A%2B237".
        String senderPath = URLEncoder.encode("tel:" + sender, StandardCharsets.UTF_8);
        // Returns the reply body of the send request whatever its HTTP status, as Helpers.send
        // gives it.
        return Helpers.send(HttpRequest.newBuilder(URI.create(url + "/smsmessaging/v1/outbound/" + senderPath + "/requests"))
                .header("Authorization", "Bearer " + accessToken)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(SmsServiceImpl.GSON.toJson(request))).build());
    }
}
