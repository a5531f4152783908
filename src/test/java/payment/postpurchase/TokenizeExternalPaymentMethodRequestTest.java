/*
 * Runs TokenizeExternalPaymentMethodRequest against a LocalServer that answers its API path with a
 * prepared reply, and checks the request the server decoded. setUp builds the server, a context
 * that points the secured app server URL at it and the RequestContext, then fills the reply's
 * token, redirect URL and return URLs. Each test sets whatever else the reply needs. payment()
 * builds an identical request on every call, so a test can change the reply and call again.
 */
package payment.postpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.payment.clearance.ClearanceProviderPaymentInstructions;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVTokenizeExternalPaymentMethodRequest;
import com.telmezo.cytadex.protocol.payments.MVTokenizeExternalPaymentMethodResponse;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The external tokenization against a stand-in secured app server on this machine: what it sends
 * for a payment, and the rules of its answer. (Nothing in the app sends it yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class TokenizeExternalPaymentMethodRequestTest {

    /**
     * JUnit creates a new instance for each test, so received and reply start empty every time.
     */
    private final MVTokenizeExternalPaymentMethodRequest received = new MVTokenizeExternalPaymentMethodRequest();
    private final MVTokenizeExternalPaymentMethodResponse reply = new MVTokenizeExternalPaymentMethodResponse();
    /**
     * The fourth URL is the cancel URL, which the request sends as returnUrls.canceledUrl.
     */
    private final WebInstruction urls = new WebInstruction("app://ok", "app://fail", "app://rejected", "app://cancel");
    private HttpServer server;
    private RequestContext requestContext;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
        server.createContext("/services/", replies);
        server.start();
        Context context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        // The test reads received after call, so ThriftReplies is expected to fill it with the
        // decoded request and answer this path with reply.
        replies.put(context.getString(R.string.api_path_payment_tokenize_external), received, reply);
        requestContext = new RequestContext(context, null, null);
        reply.token = "card-token";
        reply.redirectUrl = "app://redirect";
        reply.returnUrls = new MVTokenizeReturnUrls("s", "f", "r", "c");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private TokenizeExternalPaymentMethodRequest payment() {
        Map<String, String> properties = new HashMap<>();
        properties.put("TRANSACTION_ID", "tx-9");
        ClearanceProviderPaymentInstructions instructions = new ClearanceProviderPaymentInstructions(
                new CurrencyAmount("EUR", new BigDecimal("4.50")), "Day pass", "ref-3", properties);
        // The amount, description and reference travel inside paymentProperties, and cart arrives
        // as the request's paymentContext.
        return new TokenizeExternalPaymentMethodRequest(requestContext, ClearanceProviderType.PAYLINE, urls, "CREDIT_CARD", instructions, false, "cart");
    }

    @Test
    public void aPaymentSendsItsPropertiesAndKeepsTheTokenOnlyWhenTheMethodIsToBeAdded() throws Exception {
        reply.paymentToken = "payment-token";

        TokenizeExternalPaymentMethodProcessor processor = payment().call();

        assertEquals(MVClearanceProviderType.PAYLINE, received.clearanceProviderType);
        assertEquals("CREDIT_CARD", received.paymentMethodType);
        assertEquals("app://cancel", received.returnUrls.canceledUrl);
        assertEquals("cart", received.paymentContext);
        assertEquals("Day pass", received.paymentProperties.description);
        assertEquals("ref-3", received.paymentProperties.reference);
        assertEquals("tx-9", received.paymentProperties.properties.get("TRANSACTION_ID"));
        assertEquals("payment-token", processor.paymentToken);
        assertEquals("app://redirect", processor.redirectUrl);
        assertEquals("c", processor.webInstruction.canceledUrl);
        // The server did not ask to add the payment method: its token is not kept.
        assertNull(processor.token);

        // With the flag set, the same reply makes call keep card-token as the processor's token.
        reply.shouldAddPaymentMethod = true;
        assertEquals("card-token", payment().call().token);
    }

    @Test
    public void aPaymentAnsweredWithoutAPaymentTokenIsRefused() {
        // This test never sets reply.paymentToken, so the answer lacks it and call throws
        // BadResponseException.
        assertThrows(BadResponseException.class, () -> payment().call());
    }
}
