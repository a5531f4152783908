/*
 * Checks what the payment settings update puts on the wire by decoding it on a local HttpServer.
 * The handler reads the Thrift binary body sent to the update settings api path into a fresh
 * MVUpdatePaymentAccountSettingsRequest and appends it to received. The tests run the request on
 * the test thread and then inspect that list. A false consent must arrive set and false, while a
 * null one must leave the field unset.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVUpdatePaymentAccountSettingsRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The payment account settings update sent to a stand-in payment server on this machine (the
 * secured app server address points at it), which keeps each settings body it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePaymentAccountSettingsRequestTest {

    private HttpServer server;
    /**
     * Written from the server's handler thread and read by the test thread, hence the lock around
     * the add.
     */
    private final List<MVUpdatePaymentAccountSettingsRequest> received = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", this::handle);
        server.start();
        String serverUrl = LocalServer.url(server, "/services/");
        context = LocalServer.contextWithUrl(serverUrl, R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Strips the /services/ prefix the handler was registered under, leaving the api path to
        // compare with the resource string.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        if (path.equals(context.getString(R.string.api_path_payment_update_settings))) {
            MVUpdatePaymentAccountSettingsRequest settings = new MVUpdatePaymentAccountSettingsRequest();
            try {
                settings.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            } catch (TException e) {
                // A body that does not decode fails the exchange as an IOException, the only
                // checked exception the handler may throw.
                throw new IOException(e);
            }
            synchronized (received) {
                received.add(settings);
            }
            // A length of -1 tells HttpExchange there is no response body, so the request sees an
            // empty 200.
            exchange.sendResponseHeaders(200, -1);
        } else {
            // Any other path gets 404 with no body, and nothing is recorded.
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    @Test
    public void sendsTheNewMarketingConsent() throws Exception {
        UpdatePaymentAccountSettingsResult result = new UpdatePaymentAccountSettingsRequest(new RequestContext(context, null, null), false).run();

        assertEquals(200, result.responseCode);
        assertEquals(1, received.size());
        assertTrue(received.get(0).isSetMarketingConsent());
        assertFalse(received.get(0).marketingConsent);
    }

    @Test
    public void noConsentLeavesTheFieldUnsent() throws Exception {
        new UpdatePaymentAccountSettingsRequest(new RequestContext(context, null, null), null).run();

        assertEquals(1, received.size());
        assertFalse(received.get(0).isSetMarketingConsent());
    }
}
