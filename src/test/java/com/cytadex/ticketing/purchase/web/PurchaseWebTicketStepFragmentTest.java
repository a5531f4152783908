/*
 * Robolectric tests of the purchase screen's web step. setUp resets the wallet store, serves an
 * empty ticketing configuration and a purchase-intent answer carrying a web step, then opens the
 * purchase screen for the intercity ticket. It waits until the fragment container holds the web
 * step fragment with its view. step and page reach that fragment and its WebView. Each test calls
 * a JavaScript interface registered on the WebView directly, as the page would, then waits until
 * the shadow's last evaluated JavaScript is the expected callback.
 */
package com.cytadex.ticketing.purchase.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.resources7.CrashReporter;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVInterCityTicketingAccountData;
import com.telmezo.cytadex.protocol.ticketingV2.MVInterCityTicketingAccountInformation;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseWebStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The purchase screen, opened for a ticket whose purchase the stand-in app server (127.0.0.1) answers
 * with a web step: the step's page loads with its headers, and the page's account and Google Pay
 * readiness requests are answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseWebTicketStepFragmentTest {

    /**
     * Resolves the request paths from string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /**
     * Filled with the account request that the bridge sets off; the first test checks its payment
     * context.
     */
    private final MVGetInterCityTicketingAccountInformationRequest accountAsked = new MVGetInterCityTicketingAccountInformationRequest();
    private HttpServer server;
    private PurchaseTicketActivity screen;

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        Field store = CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        server = LocalServer.create();
        server.createContext("/services/", replies);
        // The exact configuration path outranks the /services/ context, so this handler answers it
        // with an empty configuration.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration),
                exchange -> LocalServer.answer(exchange, new MVTicketingConfigurationResponse()));
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);

        // A purchase-step answer whose web step gives the offer id intercity-offer, the page URL,
        // one extra header and a title.
        MVPurchaseStepResponse web = new MVPurchaseStepResponse("ctx-web", "intercity");
        web.webStep = new MVPurchaseWebStep("intercity-offer", "https://tickets.example/buy",
                Collections.singletonMap("X-Session", "s-1"), true, "Intercity ticket");
        replies.put(app.getString(R.string.api_path_purchase_intent), new MVPurchaseIntentRequest(), web);

        // The purchase intent names the intercity ticket, which the purchase-intent answer above
        // turns into the web step.
        Intent intent = PurchaseTicketActivity.createIntent(app, new PurchaseTicketIntent("intercity"), null);
        screen = Robolectric.buildActivity(PurchaseTicketActivity.class, intent).setup().get();
        // Waits until the fragment is the web step and also has its view, since the WebView is
        // looked up inside that view.
        waitFor(() -> step() instanceof PurchaseWebTicketStepFragment && step().getView() != null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Fragment step() {
        // Returns the fragment currently in the container.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private WebView page() {
        return step().requireView().findViewById(R.id.web_view);
    }

    @Test
    public void theStepsPageLoadsAndItsAccountRequestIsAnswered() throws Exception {
        WebView page = page();
        assertEquals("https://tickets.example/buy", shadowOf(page).getLastLoadedUrl());
        // The web step's header map is passed along with the page load.
        assertEquals("s-1", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Session"));

        // Registered after the screen opens but before the bridge call, which is when the account
        // request goes out.
        replies.put(app.getString(R.string.api_path_user_account_information), accountAsked,
                new MVGetInterCityTicketingAccountInformationResponse(new MVInterCityTicketingAccountInformation(
                        MVInterCityTicketingAccountInformation._Fields.ACCOUNT_DATA, new MVInterCityTicketingAccountData("{\"id\":3}"))));
        // The object the page reaches as its JavaScript interface; calling it here acts as the
        // page's own call.
        PurchaseWebInterface bridge = (PurchaseWebInterface) shadowOf(page).getJavascriptInterface("cytadex");
        assertNotNull(bridge);
        bridge.requestAccountInfo();

        // JSONObject.quote turns the account JSON into a JavaScript string literal with escaped
        // quotes, and that literal is the argument of window.onAccountInfoResult.
        String answer = "window.onAccountInfoResult(" + JSONObject.quote("{\"id\":3}") + ");";
        waitFor(() -> answer.equals(shadowOf(page).getLastEvaluatedJavascript()));
        assertEquals(answer, shadowOf(page).getLastEvaluatedJavascript());
        // The account request carries the web step's offer id as its payment context.
        assertEquals("intercity-offer", accountAsked.paymentContext);
    }

    @Test
    public void aFailedAccountRequestIsAnsweredAsAnError() {
        WebView page = page();
        PurchaseWebInterface bridge = (PurchaseWebInterface) shadowOf(page).getJavascriptInterface("cytadex");
        // No account answer is registered, so the request fails.
        bridge.requestAccountInfo();

        // The failure reaches the page as a JSON object with status error, quoted the same way.
        String answer = "window.onAccountInfoResult(" + JSONObject.quote("{\"status\": \"error\"}") + ");";
        waitFor(() -> answer.equals(shadowOf(page).getLastEvaluatedJavascript()));
        assertEquals(answer, shadowOf(page).getLastEvaluatedJavascript());
    }

    /** The page asks whether Google Pay can pay; Google Pay's stand-in never can, and the page is told so. */
    @Test
    public void thePageIsToldWhetherGooglePayIsReady() {
        WebView page = page();
        // A second interface on the same WebView answers the page's Google Pay readiness question.
        payment.web.GooglePayBridge googlePay = (payment.web.GooglePayBridge) shadowOf(page).getJavascriptInterface("cytadex_gpay");
        googlePay.requestIsReadyToPay("{\"apiVersion\":2}");

        // Unlike the account answer, this result is wrapped in single quotes without escaping.
        String answer = "window.onIsReadyToPayResult('{\"isReadyToPay\":false}');";
        waitFor(() -> answer.equals(shadowOf(page).getLastEvaluatedJavascript()));
        assertEquals(answer, shadowOf(page).getLastEvaluatedJavascript());
    }

    /**
     * The same 30-second loop as in the cart test: it idles the main looper and returns without
     * throwing on timeout.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
