/*
 * Sends a token request to a local HTTP server whose /token context returns whatever XML string
 * reply holds, and checks how the answer is read. deal builds a minimal reply with one doDeal
 * status. For status 0 the test expects the whole reply text back as the token. For status 6 the
 * request must throw a UserRequestError whose message is the
 * validate_credit_card_error_cvv_id_title string.
 */
package com.cytadex.payment.clearance.creditguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;

import com.cytadex.request.UserRequestError;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import creditguard.CreateCreditGuardTokenRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The CreditGuard token answer from a stand-in on this machine: a reply whose deal status is 0 is the
 * token; any other status is the user error its code names. (Nothing in the app sends the request yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCreditGuardTokenResponseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Volatile because the handler reads it on the server's thread. It must be set before send, or
     * getBytes throws on null.
     */
    private volatile String reply;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/token", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The declared UTF-8 charset matches the bytes written.
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            // The exact byte count is sent as the length, so the client reads the body completely.
            exchange.sendResponseHeaders(200, body.length);
            // try-with-resources closes the response body, which ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CreateCreditGuardTokenResponse send() throws Exception {
        // Each call builds a new request, so a test can send twice with different replies.
        return new CreateCreditGuardTokenRequest(context, Uri.parse(LocalServer.url(server, "/token")), false).run();
    }

    private static String deal(int status) {
        // Only the status varies; the tranId is the same in every reply.
        return "<ashrait><response><tranId>77</tranId><doDeal><status>" + status + "</status></doDeal></response></ashrait>";
    }

    @Test
    public void aDealOfStatusZeroIsTheTokenAndAnotherStatusIsItsUserError() throws Exception {
        reply = deal(0);
        // The token must equal the whole reply string, not just one element of it.
        assertEquals(deal(0), send().token);

        reply = deal(6);
        UserRequestError error = assertThrows(UserRequestError.class, this::send);
        assertEquals(context.getString(R.string.validate_credit_card_error_cvv_id_title), error.getMessage());
    }
}
