package com.cytadex.payment.account.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cytadex.payment.clearance.CreditCardRequest;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionRequest;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionResponse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testing.LocalServer;

/**
 * The card screen hosts the clearance provider's card form; sending the card asks the app server
 * for the provider's session, and a session whose address is not the provider's trusted https
 * host is refused: the card goes nowhere, the form shows the error and may send again.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCreditCardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private final AtomicInteger cardsPosted = new AtomicInteger();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void type(PaymentCreditCardActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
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
        MVTokenizeClientSessionRequest asked = new MVTokenizeClientSessionRequest();
        MVTokenizeClientSessionResponse session = new MVTokenizeClientSessionResponse();
        session.sessionId = "s-1";
        session.sessionBodyFormat = "{\"number\":\"{{credit_card_number}}\"}";
        session.url = LocalServer.url(server, "/provider/");
        replies.put(app.getString(R.string.api_path_payment_tokenize_client_session), asked, session);

        PaymentCreditCardActivity screen = Robolectric.buildActivity(PaymentCreditCardActivity.class,
                PaymentCreditCardActivity.createStartIntent(app, null, new CreditCardInstructions("tickets"),
                        CreditCardRequest.Action.ADD, false, 0, 0)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.card_holder, "Dana Levi");
        type(screen, R.id.card_number, "4111111111111111");
        type(screen, R.id.expiration_month, "12");
        type(screen, R.id.expiration_year, "2030");
        type(screen, R.id.cvv, "123");
        View submit = screen.findViewById(R.id.submit_button);
        submit.performClick();
        assertFalse(submit.isEnabled());

        View error = screen.findViewById(R.id.error);
        long deadline = System.currentTimeMillis() + 30_000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the refused session is not shown", View.VISIBLE, error.getVisibility());
        synchronized (replies) {
            assertEquals(MVClearanceProviderType.SPREEDLY, asked.clearanceProviderType);
            assertEquals("tickets", asked.paymentContext);
        }
        assertEquals(0, cardsPosted.get());
        assertTrue(submit.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
