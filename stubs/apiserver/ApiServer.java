// stand-in for the app's HTTP API server: serves a JSON data text on 127.0.0.1, watchlist kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;

public class ApiServer {
    private final String dataJson;
    private final Set<String> watchlist = new LinkedHashSet<>();
    private JsonObject data;
    private HttpServer server;

    public ApiServer(String dataJson) {
        this.dataJson = dataJson;
    }

    public static ApiServer start(int port, String dataJsonText) throws IOException {
        ApiServer apiServer = new ApiServer(dataJsonText);
        apiServer.start(port);
        return apiServer;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new JsonParser().parse(dataJson.replace("{base}", baseUrl())).getAsJsonObject();
        if (data.has("watchlist")) {
            for (JsonElement id : data.getAsJsonArray("watchlist")) {
                watchlist.add(id.getAsString());
            }
        }
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/api/".length()).split("/", 2);
        String route = parts[0];
        String id = parts.length > 1 ? parts[1] : null;
        String method = exchange.getRequestMethod();
        if (route.equals("watchlist") && id != null) {
            if (method.equals("POST")) {
                watchlist.add(id);
            } else if (method.equals("DELETE")) {
                watchlist.remove(id);
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", watchlist.contains(id) ? 1 : 0);
            reply(exchange, 200, "application/json", status.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!method.equals("GET")) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        JsonElement json = null;
        switch (route) {
            case "settings":
            case "genres":
                json = id == null ? data.get(route) : null;
                break;
            case "movies":
            case "series":
            case "animes":
            case "streams":
            case "featured":
            case "latest":
                json = id == null ? data.get(route) : find(data.getAsJsonArray(route), "id", id);
                break;
            case "casters":
                json = data.has(route) ? data.get(route) : new JsonArray();
                break;
            case "resumes":
                json = id == null ? null : find(data.getAsJsonArray(route), "mediaId", id);
                break;
            case "seasons":
            case "episodes":
                json = id == null || !data.has(route) ? null : data.getAsJsonObject(route).get(id);
                break;
            case "subtitles":
                json = id == null ? null : data.has(route) && data.getAsJsonObject(route).has(id) ? data.getAsJsonObject(route).get(id) : new JsonArray();
                break;
            case "filesize":
                byte[] file = file(id);
                if (file != null) {
                    JsonObject size = new JsonObject();
                    size.addProperty("size", file.length);
                    json = size;
                }
                break;
            case "files":
                byte[] bytes = file(id);
                if (bytes != null) {
                    reply(exchange, 200, "application/octet-stream", bytes);
                    return;
                }
                break;
            case "webview":
            case "pages":
                String name = route.equals("webview") ? (id == null ? "webview" : null) : id;
                JsonObject pages = data.getAsJsonObject("pages");
                if (name != null && pages != null && pages.has(name)) {
                    reply(exchange, 200, "text/html; charset=utf-8", pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                break;
            default:
                break;
        }
        if (json == null || json.isJsonNull()) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement find(JsonArray items, String field, String value) {
        if (items != null) {
            for (JsonElement item : items) {
                JsonElement key = item.getAsJsonObject().get(field);
                if (key != null && key.getAsString().equals(value)) {
                    return item;
                }
            }
        }
        return null;
    }

    private byte[] file(String name) {
        JsonObject files = data.getAsJsonObject("files");
        return name == null || files == null || !files.has(name) ? null : Base64.getDecoder().decode(files.get(name).getAsString());
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/apiserver/data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ApiServer apiServer = start(port, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        System.out.println(apiServer.baseUrl());
    }
}
