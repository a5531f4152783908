package com.dorrono.ecsdk;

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
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the messaging SDK's server (its vendor's, not part of this project), on this machine: it
 * keeps the events it is sent (giving each an id and a thread, the sent event's echoId kept, as the SDK
 * matches its pending message by it), lists them back, stores uploaded media, registers clients (giving
 * each a token), joins the organizations asked for and lists organizations and their topics. Given an
 * answers folder (the start command's, FOLDER/ecsdk), a request /web/NAME other than a sent event is
 * answered by the folder's file web/NAME where there is one, and each request prints one line. Tests and
 * the start command point the SDK at it through its development API address.
 */
public final class StandInServer implements AutoCloseable {

    final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    final Map<String, String> failures = new ConcurrentHashMap<>();
    final Map<String, String> failuresOnce = new ConcurrentHashMap<>();
    /** Topics by organization id, as /organization.topic.list answers them. */
    final JsonObject topics = new JsonObject();
    private final HttpServer server;
    private final Path folder;
    private int nextId = 100;

    public StandInServer() throws IOException {
        this(null);
    }

    public StandInServer(Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/web/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Makes every later request to this path answer with the given error. */
    void failWith(String path, String error) {
        failures.put(path, error);
    }

    /** Makes only the next request to this path answer with the given error. */
    void failOnce(String path, String error) {
        failuresOnce.put(path, error);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/web".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        paths.add(path);
        JsonObject reply = new JsonObject();
        String once = failuresOnce.remove(path);
        Path file = folder == null || path.equals("/event.send") ? null : folder.resolve("web" + path);
        if (folder != null) {
            boolean answered = file != null && Files.isRegularFile(file);
            System.out.println("stand-in: " + exchange.getRequestMethod() + " /web" + path + " -> 200 "
                    + (answered ? folder.getFileName() + "/web" + path : path.equals("/event.send") ? "the sent events echoed" : "its own answer"));
        }
        if (file != null && Files.isRegularFile(file)) {
            reply = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } else if (once != null || failures.containsKey(path)) {
            reply.addProperty("error", once != null ? once : failures.get(path));
        } else if (path.equals("/event.media.send")) {
            uploads.add(new String(body, StandardCharsets.ISO_8859_1));
            reply.addProperty("url", "http://127.0.0.1/media/" + nextId);
            reply.addProperty("id", nextId++);
        } else {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            requests.add(request);
            if (path.equals("/event.send")) {
                JsonArray sent = new JsonArray();
                for (JsonElement element : request.getAsJsonArray("events")) {
                    JsonObject event = element.getAsJsonObject().deepCopy();
                    JsonObject data = event.getAsJsonObject("data");
                    data.addProperty("id", nextId);
                    if (!data.has("thread")) {
                        data.addProperty("thread", "thread-" + nextId);
                    }
                    nextId++;
                    events.add(event);
                    sent.add(event);
                }
                reply.add("events", sent);
            } else if (path.equals("/event.list")) {
                JsonArray listed = new JsonArray();
                for (JsonObject event : events) {
                    JsonObject group = new JsonObject();
                    group.add("type", event.get("type"));
                    JsonArray data = new JsonArray();
                    data.add(event.get("data"));
                    group.add("data", data);
                    listed.add(group);
                }
                reply.add("events", listed);
            } else if (path.equals("/organization.topic.list")) {
                reply.add("topics", topics);
            } else if (path.equals("/client.register")) {
                reply.addProperty("token", "client-" + nextId++);
            } else if (path.equals("/organization.join")) {
                reply.add("orgs", request.getAsJsonArray("organizations"));
            } else if (path.equals("/organization.list")) {
                reply.add("joined", organizations(1, "City Transit"));
                reply.add("orgs", organizations(2, "Airport Authority"));
                reply.add("notActivated", new JsonArray());
            }
        }
        byte[] answer = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JsonArray organizations(int id, String name) {
        JsonObject organization = new JsonObject();
        organization.addProperty("id", id);
        organization.addProperty("name", name);
        JsonArray list = new JsonArray();
        list.add(organization);
        return list;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
