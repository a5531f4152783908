/*
 * Runs SubscriptionsRequest against an in-process HTTP server. The handler answers only the
 * subscriptions API path under "/services/" with the response held in answer, without reading the
 * body. fetch() sends an empty Thrift request through run() and returns the response handler,
 * whose getSubscriptions() gives the converted state. Tests check the conversion of a wire
 * subscription with its disclaimer into the app's model, and that a reply without subscriptions is
 * refused.
 */
package app.payment.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription;
import com.cytadex.request.RequestContext;
import com.cytadex.util.ColorScheme;
import com.cytadex.util.InfoBoxData;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVClientColorScheme;
import com.telmezo.cytadex.protocol.common.MVInfoBoxData;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscription;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptions;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

import state.SubscriptionsState;

/**
 * The account's subscriptions fetched the way the subscriptions screen's view model fetches them,
 * from a stand-in payment server on this machine (the secured app server address points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsRequestTest {

    private HttpServer server;
    /**
     * Set by each test before fetch() runs; the handler reads it on the server's thread.
     */
    private MVPaymentAccountSubscriptionResponse answer;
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
        // Strips the context prefix, so "/services/x" becomes "x" for comparison with the API path
        // string.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        if (!path.equals(context.getString(R.string.api_path_account_subscription))) {
            // Any other path gets 404 with no body (-1).
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        LocalServer.answer(exchange, answer);
    }

    private SubscriptionsResponseHandler fetch() throws Exception {
        SubscriptionsRequest request = new SubscriptionsRequest(new RequestContext(context, null, null),
                R.string.server_path_app_server_secured_url, R.string.api_path_account_subscription, true,
                SubscriptionsResponseHandler.class);
        request.setBody(new MVEmptyRequest());
        // run() returns the response handler once the reply has been read, so the tests can
        // inspect it directly.
        return request.run();
    }

    @Test
    public void readsSubscriptionWithItsDisclaimer() throws Exception {
        MVPaymentAccountSubscription subscription = new MVPaymentAccountSubscription();
        subscription.identifier = "sub-1";
        subscription.title = "Monthly pass";
        // MVClientColorScheme.SURFACE_INFO must come out as ColorScheme.SURFACE_INFO.
        MVInfoBoxData disclaimer = new MVInfoBoxData(MVClientColorScheme.SURFACE_INFO);
        disclaimer.title = "Renews on the 1st";
        subscription.disclaimer = disclaimer;
        answer = new MVPaymentAccountSubscriptionResponse();
        // The false here is what isPurchaseAllowed() reports below.
        answer.subscriptions = new MVPaymentAccountSubscriptions(Collections.singletonList(subscription), false);

        SubscriptionsState state = fetch().getSubscriptions();

        assertFalse(state.isPurchaseAllowed());
        // The whole converted object is compared by equality: only id, title and disclaimer were
        // set, so every other field must be null, and the disclaimer keeps its scheme and title
        // with nulls around them.
        assertEquals(Collections.singletonList(new PaymentAccountSubscription("sub-1", "Monthly pass", null, null, null,
                new InfoBoxData(null, ColorScheme.SURFACE_INFO, "Renews on the 1st", null), null, null, null)), state.getSubscriptions());
    }

    @Test
    public void answerWithoutSubscriptionsIsRefused() throws Exception {
        // No subscriptions field is set on this answer.
        answer = new MVPaymentAccountSubscriptionResponse();
        try {
            fetch();
            fail("an answer without subscriptions is a bad response");
        } catch (BadResponseException e) {
            // The exact message is checked, so rewording it fails this test.
            assertEquals("Subscriptions can not be null!", e.getMessage());
        }
    }
}
