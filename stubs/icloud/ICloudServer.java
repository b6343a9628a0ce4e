package icloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the iCloud web service (a server that commands other machines: not rebuilt). It
 * serves one account and its devices, loaded from account.json beside it, on 127.0.0.1 and a free
 * port: login at the setup endpoint, then the find-me calls with the session cookie that login
 * sets. Every answer is computed from the request and the devices as they are now.
 */
public final class ICloudServer {
    public static final String SETUP_PATH = "/setup/ws/1";
    private static final String FMIP = "/fmipservice/client/web/";
    private static final String COOKIE = "session";

    /** The account and its devices, as the calls change them. */
    public final JsonObject account;
    private final Set<String> sessions = new HashSet<>();
    /** The paths of the requests received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ICloudServer() {
        this(new InputStreamReader(ICloudServer.class.getResourceAsStream("account.json"), StandardCharsets.UTF_8));
    }

    public ICloudServer(Reader accountJson) {
        account = new JsonParser().parse(accountJson).getAsJsonObject();
    }

    /** Starts serving and returns the setup endpoint's URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return baseUrl() + SETUP_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        JsonObject body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = new JsonParser().parse(reader);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        if (path.equals(SETUP_PATH + "/login")) {
            login(exchange, body);
        } else if (!path.startsWith(FMIP)) {
            send(exchange, 404, null);
        } else if (!sessions.contains(sessionOf(exchange))) {
            send(exchange, 450, null);
        } else {
            findMe(exchange, path.substring(FMIP.length()), body);
        }
    }

    private void login(HttpExchange exchange, JsonObject body) throws IOException {
        if (!account.get("appleId").equals(body.get("apple_id"))
                || !account.get("password").equals(body.get("password"))) {
            send(exchange, 421, null);
            return;
        }
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
        JsonObject findme = new JsonObject();
        findme.addProperty("status", "active");
        findme.addProperty("url", baseUrl());
        JsonObject webservices = new JsonObject();
        webservices.add("findme", findme);
        JsonObject response = new JsonObject();
        response.addProperty("version", 1);
        response.add("webservices", webservices);
        send(exchange, 200, response);
    }

    private void findMe(HttpExchange exchange, String call, JsonObject body) throws IOException {
        JsonArray devices = account.getAsJsonArray("devices");
        if (call.equals("initClient") || call.equals("refreshClient")) {
            boolean locate = body.has("clientContext")
                    && body.getAsJsonObject("clientContext").get("shouldLocate").getAsBoolean();
            for (JsonElement device : devices) {
                JsonObject location = device.getAsJsonObject().getAsJsonObject("location");
                if (locate && location != null && !location.get("isOld").getAsBoolean()) {
                    location.addProperty("timeStamp", System.currentTimeMillis());
                }
            }
            sendDevices(exchange, devices);
            return;
        }
        JsonObject device = null;
        for (JsonElement d : devices) {
            if (d.getAsJsonObject().get("id").equals(body.get("device"))) {
                device = d.getAsJsonObject();
            }
        }
        if (device == null || !(call.equals("playSound") || call.equals("lostDevice"))) {
            send(exchange, 404, null);
            return;
        }
        if (call.equals("lostDevice")) {
            boolean lost = body.get("trackingEnabled").getAsBoolean();
            device.addProperty("lostModeEnabled", lost);
            for (String key : new String[]{"text", "ownerNbr", "passcode"}) {
                if (lost) {
                    device.add(key, body.get(key));
                } else {
                    device.remove(key);
                }
            }
        }
        sendDevices(exchange, devices);
    }

    private static String sessionOf(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    return pair[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    private static void sendDevices(HttpExchange exchange, JsonArray devices) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "200");
        response.add("content", devices);
        send(exchange, 200, response);
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
