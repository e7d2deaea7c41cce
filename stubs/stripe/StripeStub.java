/*
 * Stand-in for the Stripe API (a billing service), not Stripe itself: it answers only the charge
 * creation that welrolor's StripeClient sends through stripe-java (POST /v1/charges), with a charge
 * built from the request: its own new id, the amount and currency sent. The charge is NOT paid:
 * only a test's own call of answerPaid on an instance it started itself makes it answer paid; no
 * setting, start argument or request can.
 *
 * Run with the JDK alone: java stubs/stripe/StripeStub.java [port]   (port 12111 by default, as
 * stripe.api-base in application.properties names it)
 */
package stripe;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StripeStub {

    private final HttpServer server;
    private final AtomicLong charges = new AtomicLong();
    private volatile boolean paid;

    public StripeStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/v1/charges", this::charge);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For tests only: whether the charges made from now on are paid. */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    private void charge(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // GET is refused here with 401, where Stripe lists charges.
        if (!"POST".equals(exchange.getRequestMethod()) || auth == null || !auth.startsWith("Bearer ")) {
            answer(exchange, 401, "{\"error\":{\"type\":\"invalid_request_error\",\"message\":\"You did not provide an API key.\"}}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!form.containsKey("amount") || !form.containsKey("currency")) {
            answer(exchange, 400, "{\"error\":{\"type\":\"invalid_request_error\",\"message\":\"Missing required param: amount or currency.\"}}");
            return;
        }
        // A charge that is not paid comes back 200 with status failed; Stripe answers a declined
        // charge with 402 and a card_error.
        boolean chargePaid = paid;
        answer(exchange, 200, "{\"id\":\"ch_" + String.format("%024d", charges.incrementAndGet()) + "\",\"object\":\"charge\","
                + "\"amount\":" + Long.parseLong(form.get("amount")) + ",\"currency\":\"" + form.get("currency").replace("\"", "") + "\","
                + "\"paid\":" + chargePaid + ",\"captured\":" + chargePaid + ",\"status\":\"" + (chargePaid ? "succeeded" : "failed") + "\"}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        StripeStub stub = new StripeStub(args.length > 0 ? Integer.parseInt(args[0]) : 12111);
        System.out.println("Stripe stand-in on http://localhost:" + stub.port() + " (charges are not paid)");
    }
}
