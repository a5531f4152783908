/*
 * Runs CancelSubscriptionRequest against an in-process HTTP server. The handler accepts only the
 * cancel API path under "/services/", reads the Thrift binary body to record the subscription id
 * and replies with whatever each test stored in answer. cancel() builds the request against a
 * context whose secured server URL resolves to that server, executes it and returns the processor;
 * tests read the remaining subscriptions from it or catch the BadResponseException it raises.
 */
package app.payment.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscription;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptions;

import java.io.IOException;
import java.util.Collections;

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
 * A subscription cancelled the way the subscriptions screen's view model cancels it, at a stand-in
 * payment server on this machine (the secured app server address points at it), which answers with
 * the account's remaining subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionRequestTest {

    private HttpServer server;
    /**
     * Set by each test before cancel() runs; the handler reads it on the server's thread.
     */
    private MVPaymentAccountSubscriptionCancelResponse answer;
    /**
     * Written on the server's thread, read by the test once execute() has returned.
     */
    private String cancelledId;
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
        if (!path.equals(context.getString(R.string.api_path_account_subscription_cancel))) {
            // Any other path gets 404; a length of -1 means no response body is sent.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            MVPaymentAccountSubscriptionCancelRequest cancel = new MVPaymentAccountSubscriptionCancelRequest();
            // The request body is read with Thrift's binary protocol.
            cancel.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            cancelledId = cancel.subscriptionId;
        } catch (TException e) {
            // TException is wrapped because the handler may only throw IOException.
            throw new IOException(e);
        }
        LocalServer.answer(exchange, answer);
    }

    private CancelSubscriptionProcessor cancel(String subscriptionId) throws Exception {
        // The processor class given here parses the reply and is what execute() hands back.
        CancelSubscriptionRequest request = new CancelSubscriptionRequest(new RequestContext(context, null, null),
                R.string.server_path_app_server_secured_url, R.string.api_path_account_subscription_cancel, true,
                CancelSubscriptionProcessor.class);
        request.setBody(new MVPaymentAccountSubscriptionCancelRequest(subscriptionId));
        return request.execute();
    }

    @Test
    public void cancelKeepsTheRemainingSubscriptions() throws Exception {
        MVPaymentAccountSubscription other = new MVPaymentAccountSubscription();
        other.identifier = "sub-2";
        other.title = "Weekend pass";
        answer = new MVPaymentAccountSubscriptionCancelResponse(
                new MVPaymentAccountSubscriptions(Collections.singletonList(other), true));

        CancelSubscriptionProcessor processor = cancel("sub-1");

        assertEquals("sub-1", cancelledId);
        // The answer listed one subscription, and exactly that one is kept.
        assertEquals(1, processor.getSubscriptions().getSubscriptions().size());
        // The wire identifier surfaces as getId().
        assertEquals("sub-2", processor.getSubscriptions().getSubscriptions().get(0).getId());
    }

    @Test
    public void answerWithoutSubscriptionsIsRefused() throws Exception {
        // No subscriptions field is set on this answer.
        answer = new MVPaymentAccountSubscriptionCancelResponse();
        try {
            cancel("sub-1");
            fail("a cancel answer without subscriptions is a bad response");
        } catch (BadResponseException e) {
            // The exact message is checked, so rewording it fails this test.
            assertEquals("Subscriptions can not be null!", e.getMessage());
        }
    }
}
