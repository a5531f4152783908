/*
 * Starts a local HTTP server that answers the broker's install and tokens paths, builds the SDK's
 * service locator against its port, and asks the token job for service tokens. The install handler
 * gives out an app id and a session, and the tokens handler returns whatever reply the running
 * test put in tokensReply. Both handlers log each request body. The tests then check the job's
 * result and the logged requests: the token value, the service named in each body, the session
 * carried in the header, and how an error status or a reply without a body becomes a TokenError.
 */
package com.belsavik.talrovo.sdk.jobs.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.belsavik.talrovo.sdk.SdkTestLocator;
import com.belsavik.talrovo.sdk.api.broker.BrokerClientsModule;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.token.TokenError;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenJobsModule;
import com.belsavik.talrovo.sdk.jobs.authentication.DeviceAuthenticationJobsModule;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.info.InfoModule;
import com.belsavik.talrovo.sdk.jobs.network.NetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerNetworkJobsModule;
import com.belsavik.talrovo.sdk.jobs.storage.StorageJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataJobsModule;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.InMemoryAndroidKeyStore;

/**
 * A service token fetched from a broker on this machine, through the SDK's own modules wired in
 * the order its shared service locator adds them: the device is installed first, and the token
 * request carries the session that gave.
 */
@RunWith(RobolectricTestRunner.class)
public class GetTokenJobTest {

    private HttpServer server;
    /**
     * Request bodies are logged by the handlers in arrival order, and the tests read them after
     * the job calls return.
     */
    private final List<String> installs = new ArrayList<>();
    private final List<String> tokenRequests = new ArrayList<>();
    /**
     * Each test sets this before the token call, and the tokens handler sends it as its body.
     */
    private String tokensReply;

    @Before
    public void startBroker() throws Exception {
        InMemoryAndroidKeyStore.install();
        // Port 0 lets the system choose a free loopback port, which is read back later through
        // getAddress; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/edge/broker/enc/rest/V3.5/demo/install", exchange -> {
            installs.add(read(exchange));
            // The session expiry is one hour (3_600_000 ms) after now, so the stored session stays
            // valid for every call in a test.
            reply(exchange, "{\"status\":\"OK\",\"appId\":\"app-1\",\"header\":{\"sessionToken\":\"session-1\","
                    + "\"sessionTokenExpiry\":" + (System.currentTimeMillis() + 3_600_000L) + "}}");
        });
        server.createContext("/edge/broker/enc/rest/V3.5/demo/tokens", exchange -> {
            tokenRequests.add(read(exchange));
            reply(exchange, tokensReply);
        });
        server.start();
    }

    @After
    public void stopBroker() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static String read(final HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(final HttpExchange exchange, final String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The header gives the exact byte length rather than the character count, so a reply with
        // non-ASCII text still matches; closing the stream ends the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private ServiceLocator sdkLocator() {
        // The configuration takes the server's port, so the broker requests reach this server.
        final SdkConfiguration config = SdkTestLocator.configuration(server.getAddress().getPort());
        final ServiceLocator locator = SdkTestLocator.platformAndConverters(config);
        locator.addModule(new StorageJobsModule());
        locator.addModule(new LocalTicketsMetadataJobsModule());
        locator.addModule(new DeviceAuthenticationJobsModule());
        locator.addModule(new AuthenticationTokenJobsModule());
        locator.addModule(new InfoModule());
        locator.addModule(new NetworkJobsModule(config));
        locator.addModule(new BrokerNetworkJobsModule(config));
        locator.addModule(new BrokerClientsModule());
        locator.addModule(new TokenJobsModule());
        return locator;
    }

    @Test
    public void fetchesTheTokenOnTheSessionOfTheInstalledDevice() throws Exception {
        tokensReply = "{\"status\":\"OK\",\"header\":{},\"body\":{\"jwtToken\":\"eta-jwt\"}}";
        final ServiceLocator locator = sdkLocator();
        final GetTokenJob getTokenJob = locator.get(GetTokenJob.class);

        // The two calls name different services, but the server gives both the same reply, so both
        // return "eta-jwt".
        final JobResult<String> first = getTokenJob.getETAToken();
        final JobResult<String> second = getTokenJob.getMPGToken();

        assertNull(first.getFailure());
        assertEquals("eta-jwt", first.getSuccess());
        assertEquals("eta-jwt", second.getSuccess());
        // One install; the second call reuses the stored, still valid session.
        assertEquals(1, installs.size());
        final JobResult<String> appId = locator.get(GetAppIdJob.class).execute();
        // The failure's text is used as the assertion message, so an unexpected error shows up in
        // the report.
        assertNull(String.valueOf(appId.getFailure()), appId.getFailure());
        assertEquals("app-1", appId.getSuccess());
        // Requests are logged in call order: index 0 is the ETA call and index 1 is the MPG call.
        assertEquals("eta", new JSONObject(tokenRequests.get(0)).getJSONObject("body").getString("service"));
        final JSONObject secondRequest = new JSONObject(tokenRequests.get(1));
        assertEquals("mpg", secondRequest.getJSONObject("body").getString("service"));
        assertEquals("session-1", secondRequest.getJSONObject("header").getString("sessionToken"));
    }

    @Test
    public void aBrokerErrorFailsTheTokenWithTheServersError() {
        // The broker's error entry maps onto the underlying error: module becomes its domain, and
        // the code string "12" comes back as the Integer 12.
        tokensReply = "{\"status\":\"ERROR\",\"header\":{},\"errorList\":[{\"module\":\"TokenService\","
                + "\"code\":\"12\",\"description\":\"unknown service\"}]}";

        final JobResult<String> result = sdkLocator().get(GetTokenJob.class).getETAToken();

        assertNull(result.getSuccess());
        final Error failure = result.getFailure();
        assertEquals(TokenError.class, failure.getClass());
        assertEquals("TokenService", failure.getUnderlyingError().getDomain());
        assertEquals(Integer.valueOf(12), failure.getUnderlyingError().getCode());
    }

    @Test
    public void aReplyWithoutBodyIsReportedAsSuch() {
        // An OK status is not enough on its own; without a body field the job fails with the
        // missing-body code.
        tokensReply = "{\"status\":\"OK\",\"header\":{}}";

        final JobResult<String> result = sdkLocator().get(GetTokenJob.class).getETAToken();

        assertEquals(TokenError.CODE_TOKEN_RESPONSE_JSON_HAS_MISSING_BODY_FIELD, result.getFailure().getCode());
    }
}
