package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's config/policy server (an outside server): a local HTTP server on the
 * loopback address that answers api/queryConfigByKey by the posted "key" and api/getPolicyInfo by
 * the posted "umengid" (and its "channelId") from a JSON data file; unknown ones get code 404.
 * It sets a session cookie on a request that carries none and records the Cookie headers it gets.
 * Run: java -cp target/classes:... configserver.ConfigServer [port] [data file]
 */
public class ConfigServer {
    private final HttpServer server;
    private final JsonObject data;
    public final List<String> receivedCookies = new ArrayList<>();

    public ConfigServer(int port, File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/api/queryConfigByKey", ex -> answer(ex, "configs", "key"));
        server.createContext("/m/api/getPolicyInfo", ex -> answer(ex, "policies", "umengid"));
        server.start();
    }

    /** The base URL the app's requests go to: set it as the "rxhttp.baseUrl" system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex, String table, String keyName) throws IOException {
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        synchronized (receivedCookies) {
            receivedCookies.add(cookie);
        }
        if (cookie == null) {
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + UUID.randomUUID() + "; Path=/; Max-Age=86400");
        }
        JsonObject entry = data.getAsJsonObject(table).getAsJsonObject(String.valueOf(form.get(keyName)));
        boolean known = entry != null && (!entry.has("channelId")
                || entry.get("channelId").getAsString().equals(form.get("channelId")));
        String body = known ? entry.get("answer").toString() : "{\"code\":404,\"msg\":\"unknown " + keyName + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/config-server.json");
        System.out.println("config server at " + new ConfigServer(port, file).baseUrl());
    }
}
