/*
 * Stand-in for the Keycloak admin server (a sign-in service), not Keycloak itself: it answers only
 * what welrolor's KeycloakEndpoint calls through keycloak-admin-client for realm "master" and
 * client "admin-cli": the password-grant token, the client lookup by clientId, the creation of a
 * client role, and a GET of that client's roles, which reads back the roles kept in memory.
 *
 * Run with the JDK alone: java stubs/keycloak/KeycloakStub.java [port]   (port 8180 by default,
 * as keycloak.server-url in application.properties names it)
 */
package keycloak;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeycloakStub {

    private static final String CLIENTS = "/auth/admin/realms/master/clients";

    private final HttpServer server;
    private final String adminCliId = UUID.randomUUID().toString();
    /** name and description of each client role created on admin-cli */
    private final List<String[]> roles = new CopyOnWriteArrayList<>();

    public KeycloakStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/auth/realms/master/protocol/openid-connect/token", this::token);
        server.createContext(CLIENTS, this::clients);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Names of the client roles created so far. */
    public List<String> roleNames() {
        List<String> names = new ArrayList<>();
        roles.forEach(role -> names.add(role[0]));
        return names;
    }

    private void token(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Any username and password is accepted here. Keycloak answers 401 with invalid_grant to
        // wrong credentials.
        if (!"POST".equals(exchange.getRequestMethod()) || !form.contains("grant_type=password")) {
            answer(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        // The access token is a random UUID, not a signed JWT as Keycloak issues, so it cannot be
        // decoded.
        answer(exchange, 200, "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":60,"
                + "\"refresh_expires_in\":1800,\"refresh_token\":\"" + UUID.randomUUID() + "\","
                + "\"token_type\":\"Bearer\",\"not-before-policy\":0,\"scope\":\"profile email\"}");
    }

    private void clients(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String method = exchange.getRequestMethod();
        if (path.equals(CLIENTS) && "GET".equals(method)) {
            boolean adminCli = query != null && query.contains("clientId=admin-cli");
            // Without clientId=admin-cli this gives an empty list. Keycloak lists every client of
            // the realm when no clientId is given.
            answer(exchange, 200, adminCli ? "[{\"id\":\"" + adminCliId + "\",\"clientId\":\"admin-cli\"}]" : "[]");
        } else if (path.equals(CLIENTS + "/" + adminCliId + "/roles") && "POST".equals(method)) {
            String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String name = field(json, "name");
            if (name == null) {
                answer(exchange, 400, "{\"errorMessage\":\"Role name is missing\"}");
            } else if (roleNames().contains(name)) {
                answer(exchange, 409, "{\"errorMessage\":\"Role with name " + name + " already exists\"}");
            } else {
                roles.add(new String[] {name, field(json, "description")});
                exchange.getResponseHeaders().add("Location", "http://localhost:" + port() + path + "/" + name);
                answer(exchange, 201, "");
            }
        } else if (path.equals(CLIENTS + "/" + adminCliId + "/roles") && "GET".equals(method)) {
            StringBuilder json = new StringBuilder("[");
            for (String[] role : roles) {
                json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(quote(role[0]))
                        .append(",\"description\":").append(quote(role[1]))
                        .append(",\"clientRole\":true,\"containerId\":\"").append(adminCliId).append("\"}");
            }
            answer(exchange, 200, json.append("]").toString());
        } else {
            answer(exchange, 404, "{\"error\":\"Could not find resource\"}");
        }
    }

    /** The string value of a field of a flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        KeycloakStub stub = new KeycloakStub(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("Keycloak stand-in on http://localhost:" + stub.port() + "/auth");
    }
}
