package com.welrolor.utils.sms.helpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class Helpers {

    private static final HttpClient client = HttpClient.newHttpClient();

    /**
     * 0 for a Cameroon number (+237), sent through Orange; 1 for any other, sent through Twilio.
     */
    public static int selector_API(String phone) {
        // Throws NullPointerException on a null phone. Only the exact leading "+237" selects 0, so
        // "00237…" or "237…" gets 1.
        return phone.startsWith("+237") ? 0 : 1;
    }

    /**
     * Sends the request to the SMS provider and returns the body of its answer.
     */
    public static String send(HttpRequest request) {
        // Any HTTP status, including 4xx and 5xx, comes back as a body here; only transport
        // failures throw.
        try {
            return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see the interruption after it is
            // wrapped.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
