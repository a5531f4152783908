/*
 * setUp first clears CrashReporter's static instance by reflection. It then starts a LocalServer
 * HttpServer that answers through ThriftReplies under /services/ and returns an empty ticketing
 * configuration on its own path, and it points the app's secured server URL at that server. Two
 * replies are queued: a day-selection step for the purchase-intent path and a cart step for the
 * next-step path. The tests read the requests from intentAsked and resultSent, so they check what
 * the screen sent as well as what it did. setUp then opens the screen and waits until the
 * day-selection fragment fills the container.
 */
package com.cytadex.ticketing.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import app.resources7.CrashReporter;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionFragment;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseDaySelectionStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseNextStepRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The purchase screen, opened as the wallet's tickets card opens it, buys a ticket against a stand-in
 * app server on 127.0.0.1: the server's first step asks for a day, the chosen day goes back for the
 * next step, and the cart it answers is handed to the cart's confirmation screen for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTicketActivityTest {

    /**
     * Midnight UTC of a fixed day. Adding whole multiples of 86,400,000 ms gives the following
     * midnights, so the step offers DAY, DAY plus one day and DAY plus two days.
     */
    private static final long DAY = utcDay(2027, Calendar.MARCH, 5);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answers the Thrift calls under /services/ with the reply registered for each path; the tests
     * then read the request object that was registered for that path.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private final MVPurchaseIntentRequest intentAsked = new MVPurchaseIntentRequest();
    private final MVPurchaseNextStepRequest resultSent = new MVPurchaseNextStepRequest();
    private HttpServer server;
    private PurchaseTicketActivity screen;

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        Field store = CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The target is null because the field is static.
        store.set(null, null);
        server = LocalServer.create();
        server.createContext("/services/", replies);
        // HttpServer picks the longest matching context, so this path gets the empty configuration
        // response and not the /services/ replies.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration),
                exchange -> LocalServer.answer(exchange, new MVTicketingConfigurationResponse()));
        server.start();
        // The app's secured server URL resource now resolves to this server, so the screen's
        // requests reach the replies above.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);

        MVPurchaseStepResponse daySelection = new MVPurchaseStepResponse("ctx-day", "day_selection");
        daySelection.daySelectionStep = new MVPurchaseDaySelectionStep("Travel day", "Continue");
        daySelection.daySelectionStep.availableDays = Arrays.asList(DAY, DAY + 86_400_000L, DAY + 2 * 86_400_000L);
        // This message is shown in the alert when the picked day is not in availableDays, as the
        // second test checks.
        daySelection.daySelectionStep.unavailableDayErrorMessage = "No tickets that day";
        replies.put(app.getString(R.string.api_path_purchase_intent), intentAsked, daySelection);
        MVPurchaseStepResponse cart = new MVPurchaseStepResponse("ctx-cart", "cart");
        cart.cart = new MVCartInfo("cart-1", "Day pass", Arrays.asList(
                new MVCartItem("adult", "Adult day pass", 1, new MVCurrencyAmount(450L, "EUR"), true)), new MVCurrencyAmount(450L, "EUR"));
        cart.paymentContext = "tickets";
        // This reply is registered for the next-step path only, and a refused day must never reach
        // it.
        replies.put(app.getString(R.string.api_path_next_step), resultSent, cart);

        Intent intent = PurchaseTicketActivity.createIntent(app, new PurchaseTicketIntent("day-pass"), null);
        screen = Robolectric.buildActivity(PurchaseTicketActivity.class, intent).setup().get();
        // The first step arrives over HTTP, so the test polls the container until the
        // day-selection fragment is in it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseDaySelectionFragment);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aTicketIsBoughtUpToThePayment() {
        // The purchase-intent request already went out in setUp, carrying the ticket id from
        // PurchaseTicketIntent.
        assertEquals("day-pass", intentAsked.ticketId);
        Fragment step = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Button setDate = step.requireView().findViewById(R.id.set_date_button);
        assertEquals("Continue", setDate.getText().toString());

        // Picks the second of the three offered days.
        choose(step, DAY + 86_400_000L);
        setDate.performClick();
        // The cart answer comes back asynchronously, so the test waits until the next activity has
        // been started.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals("ctx-day", resultSent.contextId);
        assertEquals(DAY + 86_400_000L, resultSent.selectedDay);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseCartConfirmationActivity.class.getName(), payment.getComponent().getClassName());
        // The cart id from the server's MVCartInfo must arrive in the intent's CartInfo extra.
        assertEquals("cart-1", ((CartInfo) payment.getParcelableExtra("cartInfo")).id);
        assertEquals("tickets", payment.getStringExtra("paymentContext"));
    }

    @Test
    public void aDayTheStepDoesNotOfferIsRefusedWithItsMessage() {
        Fragment step = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DatePicker picker = step.requireView().findViewById(R.id.date_picker);
        // Raises the picker's upper bound so a day outside the offered three can be chosen: DAY
        // plus four days falls after the last offered day, DAY plus two.
        picker.setMaxDate(DAY + 5 * 86_400_000L);
        choose(step, DAY + 4 * 86_400_000L);
        step.requireView().findViewById(R.id.set_date_button).performClick();
        waitFor(() -> step.getChildFragmentManager().findFragmentByTag("alert_dialog") != null);

        Fragment dialog = step.getChildFragmentManager().findFragmentByTag("alert_dialog");
        assertNotNull(dialog);
        assertEquals("No tickets that day", dialog.requireArguments().getCharSequence("message").toString());
        // No context id was set on resultSent, so no next-step request carried the refused day.
        assertFalse(resultSent.isSetContextId());
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }

    /** The user picks the day on the step's date picker. */
    private static void choose(Fragment step, long day) {
        // UTC matches utcDay, so the picker gets the same calendar day that the millisecond value
        // encodes; in a zone west of UTC, the same instant would fall on the previous day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(day);
        DatePicker picker = step.requireView().findViewById(R.id.date_picker);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static long utcDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets the hour, minute, second and millisecond, which set(year, month, day) would
        // otherwise keep from the current time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    private static void waitFor(BooleanSupplier done) {
        // The deadline is ten seconds in nanoseconds. On timeout the method returns quietly, and
        // the caller's next assertion fails instead.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            // Each pass runs the pending main-looper work so that posted results reach the screen.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
