package standin;

import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mobile-ticket SDK's broker (com.belsavik.talrovo's brand server, its vendor's, not part of
 * this project), for the tests and the start command's host: an HTTP server on 127.0.0.1 at a free port, for
 * brand "demo". It installs the device as "app-1" and answers ticket syncs with the tickets it holds, counting
 * the activations the device uploads into each ticket's activation details as the broker does, product lookups
 * with the products it holds, and the payment server's purchase path with the status it is given.
 */
public final class BrokerStandIn {

    private static final String BASE = "/edge/broker/enc/rest/V3.5/demo/";

    public final CountDownLatch activationUploaded = new CountDownLatch(1);
    /** The products that a product lookup finds, and the bodies of the lookups received. */
    public final JSONArray products = new JSONArray();
    public final List<String> productLookups = new ArrayList<>();
    /** The bodies of the payments received on the payment server's purchase path, and its answer. */
    public final List<String> purchases = new ArrayList<>();
    public volatile int purchaseStatus = 402;
    /** Whether the broker refuses the device's install and login as a blocked device. */
    public volatile boolean deviceBlocked;
    /** When set, ticket syncs renew the session with this expiry. */
    public volatile Long syncSessionExpiry;
    private final Map<String, JSONObject> tickets = new LinkedHashMap<>();
    private final HttpServer server;

    public BrokerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A request of the SDK's loggers, which speak https to the same host, must not hold up the
        // others.
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext(BASE + "install", this::authenticate);
        server.createContext(BASE + "login", this::authenticate);
        server.createContext(BASE + "ticketSync", this::sync);
        server.createContext(BASE + "productLookup", exchange -> {
            productLookups.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"status\":\"OK\",\"header\":{},\"lookupData\":" + products + "}");
        });
        server.createContext(BASE + "tokens", exchange ->
                reply(exchange, "{\"status\":\"OK\",\"header\":{},\"body\":{\"jwtToken\":\"mpg-1\"}}"));
        server.createContext("/edge/forc/purchase", exchange -> {
            purchases.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, purchaseStatus, "{}");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Puts the SDK settings that the app's manifest meta-data holds into the meta-data: brand "demo"
     * on this broker, without encryption.
     */
    public void putSettings(final Bundle metaData) {
        metaData.putString("com.cytadex.app.belsavik.brandId", "demo");
        metaData.putString("com.cytadex.app.belsavik.environment", "app");
        metaData.putString("com.cytadex.app.belsavik.hostname", "127.0.0.1:" + port());
        metaData.putBoolean("com.cytadex.app.belsavik.encryptionEnabled", false);
    }

    /** A ticket of this device, valid from an hour ago for the given time from now. */
    public synchronized void addTicket(final String id, final long validForMillis, final int maxActivations)
            throws JSONException {
        final long now = System.currentTimeMillis();
        tickets.put(id, new JSONObject()
                .put("id", id)
                .put("ownerId", "app-1")
                .put("state", "LIVE")
                .put("productName", "Day ticket " + id)
                .put("fareType", "Adult")
                .put("ticketRegulations", "<p>Valid on all " + id + " services.</p>")
                .put("price", new JSONObject().put("amount", 450).put("currencyCode", "GBP"))
                .put("purchasedTimestamp", now - 7_200_000L)
                .put("ticketSymbolIds", new JSONArray())
                .put("payloads", new JSONArray().put(new JSONObject()
                        .put("payload", "BARCODE-" + id).put("encodingType", "plain").put("encodingFormat", "text")
                        .put("symbology", "QR").put("name", "main").put("primary", true).put("dynamic", false)))
                .put("validityPeriod", new JSONObject()
                        .put("validFromTimestamp", now - 3_600_000L)
                        .put("validToTimestamp", now + validForMillis))
                .put("activationDetails", new JSONObject()
                        .put("activations", 0)
                        .put("maxActivations", maxActivations)
                        .put("activationDurationMinutes", 30)
                        .put("implicitActivation", false)));
    }

    /** Gives the ticket an activation disclaimer that the rider is to accept before activating. */
    public synchronized void addActivationDisclaimer(final String id, final String title, final String body)
            throws JSONException {
        tickets.get(id).getJSONObject("activationDetails")
                .put("activationDisclaimer", new JSONObject().put("title", title).put("body", body));
    }

    private void authenticate(final HttpExchange exchange) throws IOException {
        reply(exchange, deviceBlocked
                ? "{\"status\":\"ERROR\",\"header\":{},\"errorList\":[{\"module\":\"UserServiceError\","
                        + "\"code\":\"7\",\"description\":\"Device blocked\"}]}"
                : "{\"status\":\"OK\",\"appId\":\"app-1\",\"header\":{\"sessionToken\":\"s1\","
                        + "\"sessionTokenExpiry\":" + (System.currentTimeMillis() + 3_600_000L) + "}}");
    }

    private synchronized void sync(final HttpExchange exchange) throws IOException {
        try {
            final JSONObject request = new JSONObject(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            final JSONArray syncData = request.getJSONObject("body").optJSONArray("ticketSyncData");
            for (int i = 0; syncData != null && i < syncData.length(); i++) {
                final JSONObject data = syncData.getJSONObject(i);
                final JSONArray starts = data.getJSONArray("activationStarts");
                final JSONObject ticket = tickets.get(data.getString("eTicketNumber"));
                final JSONObject details = ticket.getJSONObject("activationDetails");
                for (int j = 0; j < starts.length(); j++) {
                    // the broker reports a ticket whose activation it has recorded as active
                    ticket.put("state", "ACTIVE");
                    details.put("activations", details.getInt("activations") + 1)
                            .put("activationStartTimestamp", starts.getLong(j))
                            .put("firstActivationTimestamp",
                                    details.optLong("firstActivationTimestamp", starts.getLong(j)));
                    activationUploaded.countDown();
                }
            }
            reply(exchange, new JSONObject()
                    .put("status", "OK")
                    .put("header", new JSONObject().put("sessionToken", "s1")
                            .putOpt("sessionTokenExpiry", syncSessionExpiry))
                    .put("body", new JSONObject()
                            .put("ticketList", new JSONArray(tickets.values()))
                            .put("ticketToDeletedIds", new JSONArray()))
                    .toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void reply(final HttpExchange exchange, final String body) throws IOException {
        reply(exchange, 200, body);
    }

    private static void reply(final HttpExchange exchange, final int status, final String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
