/*
 * Opens the credit card activity to add a card, fills its form, submits it, and checks the outcome
 * for the session URL the app server returns. A ThriftReplies handler under /services/ answers the
 * tokenize-session call with a prepared session, and the test checks the recorded request in
 * asked. In the first test the session URL points back at this local server's /provider/ context,
 * which counts any request it gets. In the second test a provider server object's host is
 * registered as the trusted domain for the whole test, and its URL is used as the session URL.
 */
package com.cytadex.payment.account.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.clearance.CreditCardRequest;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionRequest;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionResponse;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import payment.postpurchase.PaymentTemplate;

import testing.CardProviderStandIn;
import testing.LocalServer;

/**
 * The card screen hosts the clearance provider's card form; sending the card asks the app server
 * for the provider's session, and a session whose address is not the provider's trusted https
 * host is refused: the card goes nowhere, the form shows the error and may send again. On the
 * provider's host (a stand-in) the card is added.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCreditCardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * asked is handed to put together with the session. Later, under a lock on replies, the test
     * checks the provider type and payment context the screen sent.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /**
     * Counts requests to /provider/. It is atomic because the server thread increments it while
     * the test thread reads it.
     */
    private final AtomicInteger cardsPosted = new AtomicInteger();
    private final MVTokenizeClientSessionRequest asked = new MVTokenizeClientSessionRequest();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void type(PaymentCreditCardActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The stand-in app server opens the provider's session at url; the screen is opened as the payment gateway opens it to add a card. */
    private PaymentCreditCardActivity openSessionAt(String url) throws Exception {
        MVTokenizeClientSessionResponse session = new MVTokenizeClientSessionResponse();
        session.sessionId = "s-1";
        // The body template holds placeholders that the screen fills from the form. The second
        // test checks that the number and month arrive in the JSON the provider receives.
        session.sessionBodyFormat = "{\"number\":\"{{credit_card_number}}\",\"month\":\"{{credit_card_expiration_month}}\"}";
        session.url = url;
        replies.put(app.getString(R.string.api_path_payment_tokenize_client_session), asked, session);
        // Built with the activity's own start intent: no account, the payment context tickets, and
        // the ADD action. The idle runs posted work before the fields are typed into.
        PaymentCreditCardActivity screen = Robolectric.buildActivity(PaymentCreditCardActivity.class,
                PaymentCreditCardActivity.createStartIntent(app, null, new CreditCardInstructions("tickets"),
                        CreditCardRequest.Action.ADD, false, 0, 0)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.card_holder, "Dana Levi");
        type(screen, R.id.card_number, "4111111111111111");
        type(screen, R.id.expiration_month, "12");
        type(screen, R.id.expiration_year, "2030");
        type(screen, R.id.cvv, "123");
        return screen;
    }

    /**
     * Idles the main looper every 20 ms round, so that callbacks posted from network work can run.
     * It gives up after thirty seconds and fails with the message what.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void aSessionOffTheProvidersHostIsRefusedAndTheCardGoesNowhere() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.createContext("/provider/", exchange -> {
            cardsPosted.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        PaymentCreditCardActivity screen = openSessionAt(LocalServer.url(server, "/provider/"));
        View submit = screen.findViewById(R.id.submit_button);
        submit.performClick();
        // Checked straight after the click, before any idle: the button must already be disabled
        // by the click itself.
        assertFalse(submit.isEnabled());

        View error = screen.findViewById(R.id.error);
        // The /provider/ URL is not the provider's trusted https host, so the screen must show the
        // error without sending the card. Afterwards cardsPosted stays 0, the button is enabled
        // again, and the screen stays open.
        waitFor(() -> error.getVisibility() == View.VISIBLE, "the refused session is not shown");
        synchronized (replies) {
            assertEquals(MVClearanceProviderType.SPREEDLY, asked.clearanceProviderType);
            assertEquals("tickets", asked.paymentContext);
        }
        assertEquals(0, cardsPosted.get());
        assertTrue(submit.isEnabled());
        assertFalse(screen.isFinishing());
    }

    /**
     * The provider's host (its trusted domain, pointed at this machine) takes the filled template
     * over https and answers the card's token: the card is added and the screen closes with RESULT_OK.
     */
    @Test
    public void aCardSentToTheProvidersHostIsAddedAndTheScreenCloses() throws Exception {
        // trustedDomains is a shared static map. The former host is saved here and put back in
        // finally, even when the test fails.
        String formerHost = PaymentTemplate.trustedDomains.get(ClearanceProviderType.SPREEDLY);
        try (CardProviderStandIn provider = new CardProviderStandIn()) {
            // Registering the provider object's host as the trusted domain is what lets its URL
            // pass the host check that refused the first test's session.
            PaymentTemplate.trustedDomains.put(ClearanceProviderType.SPREEDLY, provider.host());
            server = LocalServer.create();
            server.createContext("/services/", replies);
            server.start();
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
            PaymentCreditCardActivity screen = openSessionAt(provider.url("/v1/payment_methods.json"));
            screen.findViewById(R.id.submit_button).performClick();

            waitFor(screen::isFinishing, "the card was not added");
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
            // peek reads the first card received without removing it. Its number and month come
            // from the template's placeholders.
            JSONObject card = provider.cards.peek();
            assertEquals("4111111111111111", card.getString("number"));
            assertEquals("12", card.getString("month"));
        } finally {
            PaymentTemplate.trustedDomains.put(ClearanceProviderType.SPREEDLY, formerHost);
        }
    }
}
