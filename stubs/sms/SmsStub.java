/*
 * Small working replacement for the two SMS gateways that welrolor's SmsServiceImpl sends through:
 * Orange's SMS API (under /orange: the OAuth token request, then the outbound message request)
 * and Twilio's Messages API (under /twilio). Each message is accepted in its provider's own form,
 * answered as that provider answers a sent message, and kept: GET /messages reads back every
 * message received (number, text, provider form).
 *
 * Run with the JDK alone: java stubs/sms/SmsStub.java [port]   (port 8091 by default, as
 * sms.orange.url and sms.twilio.url in application.properties name it)
 */
package sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsStub {

    /** A message received: number, text and the provider whose form it came in. */
    public record Message(String number, String text, String provider) {}

    private final HttpServer server;
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    public SmsStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/orange/oauth/v3/token", this::orangeToken);
        server.createContext("/orange/smsmessaging/v1/outbound/", this::orangeMessage);
        server.createContext("/twilio/2010-04-01/Accounts/", this::twilioMessage);
        // GET /messages is this stub's own listing and has no counterpart in the Orange or Twilio
        // APIs.
        server.createContext("/messages", this::messages);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Message> messages() {
        return messages;
    }

    private void orangeToken(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any Basic header is accepted; the real Orange token service checks the client
        // credentials.
        if (auth == null || !auth.startsWith("Basic ") || !body(exchange).contains("grant_type=client_credentials")) {
            answer(exchange, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        answer(exchange, 200, "{\"token_type\":\"Bearer\",\"access_token\":\"" + token + "\",\"expires_in\":3600}");
    }

    private void orangeMessage(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Tokens issued here are never dropped, so one stays valid after the expires_in of 3600
        // seconds it announces.
        if (auth == null || !tokens.contains(auth.replace("Bearer ", ""))) {
            answer(exchange, 401, "{\"code\":42,\"message\":\"Expired credentials\"}");
            return;
        }
        String json = body(exchange);
        String address = field(json, "address");
        String text = field(json, "message");
        if (address == null || text == null) {
            answer(exchange, 400, "{\"code\":21,\"message\":\"Missing body field\"}");
            return;
        }
        messages.add(new Message(address.replace("tel:", ""), text, "orange"));
        String resource = "http://localhost:" + port() + exchange.getRequestURI().getRawPath() + "/" + UUID.randomUUID();
        answer(exchange, 201, "{\"outboundSMSMessageRequest\":{\"address\":" + quote(address) + ",\"senderAddress\":"
                + quote(field(json, "senderAddress")) + ",\"outboundSMSTextMessage\":{\"message\":" + quote(text)
                + "},\"resourceURL\":" + quote(resource) + "}}");
    }

    private void twilioMessage(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any Basic credentials pass and a missing header gives 404; Twilio checks the account and
        // token and answers 401 when they fail.
        if (path.length != 6 || !path[5].equals("Messages.json") || auth == null || !auth.startsWith("Basic ")) {
            answer(exchange, 404, "{\"code\":20404,\"message\":\"The requested resource was not found\",\"status\":404}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // A message without From is accepted here, while Twilio requires a From number or a
        // messaging service.
        if (form.get("To") == null || form.get("Body") == null) {
            answer(exchange, 400, "{\"code\":21604,\"message\":\"A 'To' phone number and a 'Body' are required.\",\"status\":400}");
            return;
        }
        messages.add(new Message(form.get("To"), form.get("Body"), "twilio"));
        // num_segments is always 1 here, whatever the text length; Twilio counts the segments the
        // body needs.
        answer(exchange, 201, "{\"sid\":\"SM" + UUID.randomUUID().toString().replace("-", "") + "\",\"account_sid\":"
                + quote(path[4]) + ",\"to\":" + quote(form.get("To")) + ",\"from\":" + quote(form.get("From"))
                + ",\"body\":" + quote(form.get("Body")) + ",\"status\":\"queued\",\"num_segments\":\"1\",\"direction\":\"outbound-api\"}");
    }

    private void messages(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (Message message : messages) {
            json.append(json.length() > 1 ? "," : "").append("{\"number\":").append(quote(message.number()))
                    .append(",\"text\":").append(quote(message.text())).append(",\"provider\":").append(quote(message.provider())).append("}");
        }
        answer(exchange, 200, json.append("]").toString());
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The string value of a field of a JSON object, with its escapes undone, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) {
            return null;
        }
        Matcher escape = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(1));
        StringBuilder value = new StringBuilder();
        while (escape.find()) {
            String e = escape.group(1);
            String c = e.length() == 5 ? String.valueOf((char) Integer.parseInt(e.substring(1), 16))
                    : e.equals("n") ? "\n" : e.equals("t") ? "\t" : e;
            escape.appendReplacement(value, Matcher.quoteReplacement(c));
        }
        return escape.appendTail(value).toString();
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        SmsStub stub = new SmsStub(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("SMS stand-in on http://localhost:" + stub.port() + " (GET /messages lists what it received)");
    }
}
