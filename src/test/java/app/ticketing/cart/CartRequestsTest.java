/*
 * Sends the cart requests through a request context whose secured server url is a local
 * HttpServer, then checks both what arrived there and what the request returned. Each test
 * registers, for one api path, a request object that is filled with what arrives, plus a server
 * reply mostly built by serverCart. A path with no registered reply fails, which the error and
 * refused purchase tests rely on. The purchase runs through CartPurchaseContinuation, and its task
 * is polled. A provider added to CartApi answers a cart before any server call is made.
 */
package app.ticketing.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.SparseArray;

import api.CartApi;

import app.provider.TicketingProvider;
import app.resources7.CartPurchaseContinuation;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.util.CurrencyAmount;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationCvvInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cart.PaymentRequest;

import checkout.PaymentTokenList;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The cart's content and quantity requests sent to a stand-in ticketing server on this machine (the
 * secured app server address points at it), which answers the MVCart reply set for each api path.
 */
@RunWith(RobolectricTestRunner.class)
public class CartRequestsTest {

    private HttpServer server;
    private RequestContext requestContext;
    /**
     * Requests and replies for each api path under /services/; setUp mounts it on the server.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private final TicketingConfiguration configuration =
            new TicketingConfiguration(Collections.emptyMap(), Collections.emptySet());
    private final SparseArray<String> providerData = new SparseArray<>();
    /**
     * The local cart whose id "cart-9" the requests send; its providerData object is expected back
     * in the parsed carts.
     */
    private final CartInfo cart = new CartInfo("cart-9", "Day passes", PurchaseVerificationType.NONE,
            Collections.emptyList(), null, null, 4, null, providerData);

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        // The cart requests read the secured app server url, which in this context points at the
        // local server.
        Context context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        requestContext = new RequestContext(context, null, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * One adult item at 450 minor units, with a total of 450 times quantity; for quantity 2 the
     * total 900 reads back as 9.00. maxQuantity is given with its set flag.
     */
    private static MVCartInfo serverCart(int quantity) {
        MVCartItem item = new MVCartItem("adult", "Adult day pass", quantity, new MVCurrencyAmount(450L, "EUR"), true);
        MVCartInfo info = new MVCartInfo("cart-9", "Day passes", Arrays.asList(item), new MVCurrencyAmount(450L * quantity, "EUR"));
        info.verificationType = MVPurchaseVerifacationType.CVV;
        info.maxQuantity = 4;
        info.setMaxQuantityIsSet(true);
        return info;
    }

    @Test
    public void cartContentIsReadFromTheServer() throws Exception {
        MVCartContentRequest sent = new MVCartContentRequest();
        MVCartContentResponse reply = new MVCartContentResponse(serverCart(2));
        reply.discountContextId = "disc-2";
        replies.put(requestContext.context.getString(R.string.api_path_get_cart_content), sent, reply);

        // The caller's discount context "disc-1" is sent, while the response carries the server's
        // "disc-2".
        CartContentResponse response = new CartContentRequest(requestContext, configuration, cart, "disc-1").call();

        assertEquals("cart-9", sent.cartId);
        assertEquals("disc-1", sent.discountContextId);
        assertEquals("disc-2", response.discountContextId);
        CartInfo info = response.cartInfo;
        // The parsed cart keeps the very providerData object of the local cart but takes its
        // verification type and max quantity from the server.
        assertSame(providerData, info.providerData);
        assertEquals(PurchaseVerificationType.CVV, info.verificationType);
        assertEquals(4, info.maxQuantity);
        assertEquals(new BigDecimal("9.00"), info.totalPrice.amount);
        CartItem item = info.items.get(0);
        assertEquals("adult", item.itemId);
        assertEquals(2, item.quantity);
        assertEquals(new BigDecimal("4.50"), item.price.amount);
    }

    @Test
    public void quantityUpdateSendsTheItemAndReadsTheNewCart() throws Exception {
        MVCartUpdateQuantityRequest sent = new MVCartUpdateQuantityRequest();
        replies.put(requestContext.context.getString(R.string.api_path_update_cart_item_quantity), sent,
                new MVCartUpdateQuantityResponse(serverCart(3)));

        // A null discount context is sent as null, and none comes back.
        UpdateCartQuantityResponse response = new UpdateCartQuantityRequest(requestContext, configuration, cart, "adult", 3, null).call();

        assertEquals("adult", sent.cartItemId);
        assertEquals(3, sent.quantity);
        assertNull(sent.discountContextId);
        assertNull(response.discountContextId);
        // The response holds the server's cart, with the new quantity 3.
        assertEquals(3, response.cartInfo.items.get(0).quantity);
    }

    @Test
    public void cartOfAnInAppProviderIsAnsweredWithoutTheServer() throws Exception {
        CartContentResponse local = new CartContentResponse(cart, "disc-local");
        TicketingProvider provider = new TicketingProvider() {
            @Override
            public CartContentResponse getCartContent(RequestContext requestContext, TicketingConfiguration configuration, CartInfo cartInfo, String contextId) {
                // Answers only for cart-9; any other cart gets null.
                return cartInfo.id.equals("cart-9") ? local : null;
            }

            @Override
            public UpdateCartQuantityResponse updateCartQuantity(RequestContext requestContext, TicketingConfiguration configuration, CartInfo cartInfo, String itemId, int quantity, String contextId) {
                return null;
            }

            @Override
            public PurchaseCartResponse purchaseCart(RequestContext requestContext, String purchaseContext, CartInfo cartInfo, PaymentRequest paymentRequest) {
                return null;
            }

            @Override
            public ticketing.requests.ActivateAlneViaResponseHandler activateAlneVia(RequestContext requestContext, TicketingConfiguration configuration, activation.Ticket2 ticket) {
                return null;
            }
        };
        // CartApi.INSTANCE.providers is shared by every test, so the provider is removed in
        // finally even when the assertion fails.
        CartApi.INSTANCE.providers.add(provider);
        try {
            // No reply is registered here, so getting back the provider's own response object
            // shows the server was not asked.
            assertSame(local, new CartContentRequest(requestContext, configuration, cart, null).call());
        } finally {
            CartApi.INSTANCE.providers.remove(provider);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeQuantityIsRefused() {
        // The constructor itself rejects -1, before any call is made.
        new UpdateCartQuantityRequest(requestContext, configuration, cart, "adult", -1, null);
    }

    @Test
    public void serverErrorGivesNoCart() throws Exception {
        try {
            // Nothing is registered for the cart content path, so the call throws IOException.
            new CartContentRequest(requestContext, configuration, cart, null).call();
            fail("the server has no cart content path set");
        } catch (IOException expected) {
        }
    }

    /** A stored card with its CVV pays 13.50 EUR for the cart, with a discount context, as the purchase chain runs it. */
    private Task<?> purchase() throws InterruptedException {
        // Key 1 carries the stored method id with the CVV "123", and key 3 carries the discount
        // context; the purchase test reads both back from the sent request.
        PaymentTokenList details = new PaymentTokenList();
        details.values.put(1, new PaymentMethodGatewayToken(new PaymentMethodId(ClearanceProviderType.SPREEDLY, "pm-1"), "123"));
        details.values.put(3, "disc-1");
        PaymentGatewayInfo gatewayInfo = new PaymentGatewayInfo();
        gatewayInfo.webInstruction = new WebInstruction("ok://", "fail://", "rejected://", "cancel://");
        gatewayInfo.postPurchaseToken = "post-token";
        Task<?> task = new CartPurchaseContinuation("pay-ctx", cart,
                new PaymentRequest("cart-ctx", new CurrencyAmount("EUR", new BigDecimal("13.50")), details), gatewayInfo).then(requestContext);
        // Polls for up to ten seconds and returns the task whether or not it has finished.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!task.isComplete() && System.nanoTime() < deadline) {
            Thread.sleep(10);
        }
        return task;
    }

    @Test
    public void cartPurchaseSendsThePaymentAndTakesTheAnswer() throws Exception {
        MVPurchaseCartRequest sent = new MVPurchaseCartRequest();
        replies.put(requestContext.context.getString(R.string.api_path_purchase_cart), sent, new MVPurchaseCartResponse());

        Task<?> task = purchase();

        assertTrue(task.isSuccessful());
        assertTrue(task.getResult() instanceof PurchaseCartResponse);
        // The cart id sent is the PaymentRequest's "cart-ctx", not the cart's own "cart-9".
        assertEquals("cart-ctx", sent.cartId);
        // 13.50 EUR is sent as 1350 minor units.
        assertEquals(new MVCurrencyAmount(1350L, "EUR"), sent.amount);
        assertEquals("ok://", sent.postPurchaseWebInfo.returnUrls.successUrl);
        // The success and cancel return urls come from the web instruction's first and fourth
        // values.
        assertEquals("cancel://", sent.postPurchaseWebInfo.returnUrls.canceledUrl);
        assertEquals("post-token", sent.postPurchaseWebInfo.postPurchaseToken);
        // The stored method id becomes a payment-method provider, and the CVV goes into the
        // verification union.
        assertEquals(MVPaymentProvider.paymentMethod(new MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, "pm-1")), sent.paymentProvider);
        assertEquals("123", ((MVPurchaseVerifacationCvvInfo) sent.verificationInfo.getFieldValue()).cvv);
        assertEquals("disc-1", sent.discountContextId);
    }

    @Test
    public void refusedPurchaseFailsTheTask() throws Exception {
        // No reply is registered for the purchase path, so the server refuses it.
        Task<?> task = purchase();

        assertTrue(task.isComplete());
        // The task finished, but with a failure rather than a result.
        assertFalse(task.isSuccessful());
    }
}
