// Stand-in for the licence server that checks pro codes: the real one is not reachable, so this
// local server (127.0.0.1 only) ALWAYS refuses, answering {"code": <code sent>, "isOwn": false}.
package codeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public final class CodeServer {

    private static final Map<Integer, CodeServer> RUNNING = new HashMap<>();

    private CodeServer() {
    }

    /** Starts a server for the url's host, port and path, or returns the one already on that port. */
    public static synchronized CodeServer start(String url) {
        URI uri = URI.create(url);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        CodeServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        // Always 127.0.0.1 only, whatever host the url names.
        HttpServer server;
        try {
            server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind code server to " + url, e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "code-server");
            t.setDaemon(true);
            return t;
        });
        server.createContext(path, CodeServer::handle);
        server.setExecutor(executor);
        server.start();
        CodeServer started = new CodeServer();
        RUNNING.put(port, started);
        return started;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String code = params.getOrDefault("code", "");
            String json = "{\"code\": " + JSONObject.quote(code) + ", \"isOwn\": false}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Parses an application/x-www-form-urlencoded string; later values replace earlier ones. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException badEscape) {
                into.put(key, value);
            }
        }
    }
}
