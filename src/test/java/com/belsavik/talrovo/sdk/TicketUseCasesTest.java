package com.belsavik.talrovo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.token.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationPreview;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A ticket that the broker (a stand-in on this machine) syncs to the device is activated through
 * the SDK's ticket use cases: the preview, then the confirmation, which the next sync uploads.
 * The stand-in keeps the activations it receives and returns them with the ticket, as a broker does.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketUseCasesTest {

    private HttpServer server;
    private final CountDownLatch uploaded = new CountDownLatch(1);
    private int maxActivations = 2;
    private int serverActivations;
    private long lastActivationStart;

    @Before
    public void startBroker() throws Exception {
        InMemoryAndroidKeyStore.install();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/edge/broker/enc/rest/V3.5/demo/install", exchange ->
                reply(exchange, "{\"status\":\"OK\",\"appId\":\"app-1\",\"header\":{\"sessionToken\":\"s1\","
                        + "\"sessionTokenExpiry\":" + (System.currentTimeMillis() + 3_600_000L) + "}}"));
        server.createContext("/edge/broker/enc/rest/V3.5/demo/ticketSync", this::sync);
        server.start();
    }

    @After
    public void stopBroker() {
        server.stop(0);
    }

    private synchronized void sync(final HttpExchange exchange) throws IOException {
        try {
            reply(exchange, syncReply(new JSONObject(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private String syncReply(final JSONObject request) throws JSONException {
        final JSONArray syncData = request.getJSONObject("body").optJSONArray("ticketSyncData");
        for (int i = 0; syncData != null && i < syncData.length(); i++) {
            final JSONArray starts = syncData.getJSONObject(i).getJSONArray("activationStarts");
            for (int j = 0; j < starts.length(); j++) {
                serverActivations++;
                lastActivationStart = Math.max(lastActivationStart, starts.getLong(j));
                uploaded.countDown();
            }
        }
        final long now = System.currentTimeMillis();
        final JSONObject activationDetails = new JSONObject()
                .put("activations", serverActivations)
                .put("maxActivations", maxActivations)
                .put("activationDurationMinutes", 30)
                .put("implicitActivation", false);
        if (serverActivations > 0) {
            activationDetails.put("activationStartTimestamp", lastActivationStart)
                    .put("firstActivationTimestamp", lastActivationStart);
        }
        final JSONObject ticket = new JSONObject()
                .put("id", "T1")
                .put("ownerId", "app-1")
                .put("state", "LIVE")
                .put("productName", "Day ticket")
                .put("validityPeriod", new JSONObject()
                        .put("validFromTimestamp", now - 3_600_000L)
                        .put("validToTimestamp", now + 86_400_000L))
                .put("activationDetails", activationDetails);
        return new JSONObject()
                .put("status", "OK")
                .put("header", new JSONObject().put("sessionToken", "s1"))
                .put("body", new JSONObject().put("ticketList", new JSONArray().put(ticket))
                        .put("ticketToDeletedIds", new JSONArray()))
                .toString();
    }

    private static void reply(final HttpExchange exchange, final String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private ServiceLocator syncedLocator() {
        final ServiceLocator locator =
                SdkTestLocator.ticketJobs(SdkTestLocator.configuration(server.getAddress().getPort()));
        final JobResult<WalletStatus> sync = locator.get(SyncTicketsJobExecutor.class).execute();
        assertNull(String.valueOf(sync.getFailure()), sync.getFailure());
        return locator;
    }

    private static TicketUseCases ticketUseCases(final ServiceLocator locator) {
        return new TicketUseCases(locator, new UseCaseExecutor(locator));
    }

    @Test
    public void aSyncedTicketIsActivatedAndTheActivationUploaded() throws Exception {
        final ServiceLocator locator = syncedLocator();
        final TicketUseCases ticketUseCases = ticketUseCases(locator);
        assertEquals(TicketState.LIVE, locator.get(GetTicketJob.class).execute("T1").getSuccess().getState());

        final UseCaseResult<TicketActivationPreview> preview =
                ticketUseCases.requestTicketActivationPreview("T1");
        assertNull(String.valueOf(preview.getError()), preview.getError());
        final UseCaseResult<Void> confirmed = ticketUseCases.confirmTicketActivation(preview.getResponse());
        assertNull(String.valueOf(confirmed.getError()), confirmed.getError());

        final Ticket ticket = locator.get(GetTicketJob.class).execute("T1").getSuccess();
        assertEquals(TicketState.ACTIVE, ticket.getState());
        assertEquals(Integer.valueOf(1), ticket.getActivationDetails().getActivations());
        assertTrue("the activation reaches the broker", uploaded.await(10, TimeUnit.SECONDS));
        // Activating it again while it is active is refused.
        final UseCaseResult<Void> again = ticketUseCases.confirmTicketActivation(preview.getResponse());
        assertEquals(ActivationError.CODE_ALREADY_ACTIVE, again.getError().getCode());
    }

    @Test
    public void aTicketWithoutActivationsLeftOrUnknownIsRefused() {
        maxActivations = 0;
        final TicketUseCases ticketUseCases = ticketUseCases(syncedLocator());

        assertEquals(ActivationError.CODE_ACTIVATION_LIMIT_EXCEEDED,
                ticketUseCases.requestTicketActivationPreview("T1").getError().getCode());
        final UseCaseResult<Void> unknown = ticketUseCases.confirmTicketActivation(
                new TicketActivationPreview("T9", null, null));
        assertEquals(ActivationError.CODE_INVALID_TICKET, unknown.getError().getCode());
    }
}
