/*
 * The Spring-built instance copies its four settings into static fields that the static send
 * reads, so the bean must exist before any send. Each send is one form-encoded POST to the
 * account's Messages.json resource with Basic auth. The reply body is returned whatever its
 * status.
 */
package com.welrolor.utils.sms.services.implementations;

import com.welrolor.utils.sms.helpers.Helpers;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Sends an SMS through Twilio's Messages API.
 */
@Component
public class SmsTwilioAPIServiceImpl {

    private static String url;
    private static String accountSid;
    private static String authToken;
    private static String sender;

    SmsTwilioAPIServiceImpl(@Value("${sms.twilio.url}") String url, @Value("${sms.twilio.account-sid}") String accountSid,
                            @Value("${sms.twilio.auth-token}") String authToken, @Value("${sms.twilio.sender}") String sender) {
        SmsTwilioAPIServiceImpl.url = url;
        SmsTwilioAPIServiceImpl.accountSid = accountSid;
        SmsTwilioAPIServiceImpl.authToken = authToken;
        SmsTwilioAPIServiceImpl.sender = sender;
    }

    public static String send2TwilioApi(final String receiverPhone, final String messageBody) {
        // Basic credentials are the Base64 of "accountSid:authToken"; the SID also names the
        // account in the path.
        String credentials = Base64.getEncoder().encodeToString((accountSid + ":" + authToken).getBytes(StandardCharsets.UTF_8));
        // Each value is URL-encoded, so "+33 6" becomes "%2B33+6" and an "&" in the message cannot
        // start a new field.
        String form = "To=" + URLEncoder.encode(receiverPhone, StandardCharsets.UTF_8)
                + "&From=" + URLEncoder.encode(sender, StandardCharsets.UTF_8)
                + "&Body=" + URLEncoder.encode(messageBody, StandardCharsets.UTF_8);
        return Helpers.send(HttpRequest.newBuilder(URI.create(url + "/2010-04-01/Accounts/" + accountSid + "/Messages.json"))
                .header("Authorization", "Basic " + credentials)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build());
    }
}
