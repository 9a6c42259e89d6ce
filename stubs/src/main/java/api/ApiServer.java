// Stand-in for the app's backend API: a small JDK HTTP server that accepts the session tokens it
// was started with and keeps the push tokens it is sent.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    private static final String UNAUTHENTICATED = "{\"message\":\"Unauthenticated.\",\"errors\":{\"session\":\"Your session has expired. Please log in again.\"}}";

    private final HttpServer server;
    private final Set<String> sessionTokens;
    /** Each request as "METHOD /path header: value", with the header the server checked. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final List<String> pushTokens = new CopyOnWriteArrayList<>();

    public ApiServer(int port, String... sessionTokens) throws IOException {
        this.sessionTokens = Set.copyOf(Arrays.asList(sessionTokens));
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", this::handle);
    }

    public void start() {
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String request = exchange.getRequestMethod() + " " + path;
        String codeKey = exchange.getRequestHeaders().getFirst("code-key");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        boolean known = authorization != null && authorization.startsWith("Bearer ")
                && this.sessionTokens.contains(authorization.substring("Bearer ".length()));
        // Routed by path alone: the app sends its push token with Request.Method.PUT.
        switch (path) {
            case "/app":
                this.received.add(request + " code-key: " + codeKey);
                if (codeKey == null) {
                    reply(exchange, 400, "{\"status\":false,\"message\":\"The code-key header is required.\"}");
                } else {
                    reply(exchange, 200, "{\"status\":true,\"message\":\"Welcome.\"}");
                }
                return;
            case "/user":
                this.received.add(request + " Authorization: " + authorization);
                if (known) {
                    reply(exchange, 200, "{\"status\":true,\"message\":\"Session active.\"}");
                } else {
                    reply(exchange, 401, UNAUTHENTICATED);
                }
                return;
            case "/fcm-token":
                this.received.add(request + " Authorization: " + authorization);
                if (!known) {
                    reply(exchange, 401, UNAUTHENTICATED);
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String pushToken;
                try {
                    pushToken = new JSONObject(body).optString("fcm_token", "");
                } catch (JSONException e) {
                    pushToken = "";
                }
                if (pushToken.isEmpty()) {
                    reply(exchange, 422, "{\"status\":false,\"message\":\"The fcm_token field is required.\"}");
                } else {
                    this.pushTokens.add(pushToken);
                    reply(exchange, 200, "{\"status\":true,\"message\":\"Push token saved.\"}");
                }
                return;
            default:
                this.received.add(request);
                reply(exchange, 404, "{\"message\":\"Not found.\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
