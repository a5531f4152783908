/*
 * Drives the ticket cancellation activity under Robolectric against a local Thrift server. setUp
 * registers a ticketing configuration with one agency for server 7, clears the view-model factory
 * and points the secured app server URL at the local server. Each test registers the answers it
 * needs with server.serve, opens the screen through createStartIntent, and then pumps the main
 * looper with waitUntil until the network result reaches the views. The tests expect the server to
 * decode what the screen sent into asked and confirmed, so they read those objects after the wait.
 * The last test opens the screen with no offer served and expects the close-screen error dialog.
 */
package com.cytadex.ticketing.ticket.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ProtocolConverters;
import app.wallet.config.AgencyEntry;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.ticket.TicketListItemView;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVClientColorScheme;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVInfoBoxData;
import com.telmezo.cytadex.protocol.ticketingV2.MVConfirmTicketCancellationOfferRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetTicketCancellationOfferRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetTicketCancellationOfferResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketCancellationOffer;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;
import testing.ThriftStandIn;

/**
 * The ticket cancellation screen, opened as createStartIntent opens it: it asks a stand-in secured app
 * server on 127.0.0.1 for the ticket's cancellation offer, shows it, and confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCancellationActivityTest {

    /**
     * Provider 7, agency "metro" and id "t1" match the configuration in setUp and the ticket in
     * offer(), and the first test checks that they reach the request.
     */
    private static final TicketId TICKET = new TicketId(new ServerId(7), "metro", "t1");

    private final CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    /**
     * The tests expect the server to decode the screen's offer request into this object, so its
     * fields are read only after the wait.
     */
    private final MVGetTicketCancellationOfferRequest asked = new MVGetTicketCancellationOfferRequest();
    private final MVConfirmTicketCancellationOfferRequest confirmed = new MVConfirmTicketCancellationOfferRequest();
    /**
     * Created for each test in setUp and stopped in tearDown, so no served answer carries over
     * between tests.
     */
    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        // The agency is registered under the same server id 7 and key "metro" as TICKET, and no
        // agency capabilities are given.
        TicketingConfiguration configuration = new TicketingConfiguration(Collections.singletonMap(new ServerId(7),
                Collections.singletonList(new AgencyEntry(new TicketAgency("metro", "Metro", null, null)))),
                EnumSet.noneOf(com.cytadex.payment.configuration.TicketingAgencyCapability.class));
        // loadLocally returns the prepared configuration whatever context or id it is asked with.
        application.appDataManager.registerPart("TICKETING_CONFIGURATION", new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(Context context, AppDataManager appDataManager, String id) {
                return configuration;
            }
        });
        // AndroidViewModelFactory keeps the first application it is given for the whole run: the
        // screen's view model is to get this test's, whose resources point at this test's server.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        // setAccessible is needed for the non-public field, and the null target works because the
        // field is static.
        factory.setAccessible(true);
        factory.set(null, null);
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
        // The secured server URL resource is pointed at the local server's /services/ path, which
        // must happen before any screen is opened.
        LocalServer.pointApplicationAt(LocalServer.url(server.server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Offer "offer-1" carries one VALID ticket matching TICKET, with amounts of 500 total, 50 fee
     * and 450 refund in EUR (450 = 500 − 50), and an info box with the good surface scheme.
     */
    private static MVTicketCancellationOffer offer() {
        MVTicket ticket = new MVTicket();
        ticket.providerId = 7;
        // Thrift tracks whether a primitive field is set separately from its value, so the flag is
        // raised along with the provider id.
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "metro";
        ticket.id = "t1";
        ticket.status = MVTicketStatus.VALID;
        ticket.name = "Day pass";
        MVTicketCancellationOffer offer = new MVTicketCancellationOffer("offer-1", Collections.singletonList(ticket),
                new MVCurrencyAmount(500, "EUR"), new MVCurrencyAmount(50, "EUR"), new MVCurrencyAmount(450, "EUR"));
        MVInfoBoxData infoBox = new MVInfoBoxData(MVClientColorScheme.SURFACE_GOOD);
        infoBox.title = "Refund in 3 days";
        offer.infoBoxData = infoBox;
        return offer;
    }

    /**
     * Polls the condition every 5 ms for up to 10 s, idling the main looper each round so that
     * results posted to it run. A final idle flushes any work the last result posted, and a
     * timeout fails the test with "timed out".
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TicketCancellationActivity open() {
        return Robolectric.buildActivity(TicketCancellationActivity.class,
                TicketCancellationActivity.Companion.createStartIntent(application, TICKET, new ServerId(3))).setup().get();
    }

    private TicketCancellationActivity openWithOffer() throws InterruptedException {
        // The offer is served before opening because the screen asks for it as soon as it is set
        // up; the wait ends when the data container becomes visible.
        server.serve(R.string.api_path_ticket_cancellation_offer, asked, new MVGetTicketCancellationOfferResponse(offer()));
        TicketCancellationActivity activity = open();
        View container = activity.findViewById(R.id.cancel_data_container);
        waitUntil(() -> container.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theScreenAsksForTheTicketsOfferAndShowsItsTicketsAmountsAndInfoBox() throws Exception {
        TicketCancellationActivity activity = openWithOffer();

        assertEquals(7, asked.providerId);
        assertEquals("t1", asked.ticketId);
        assertEquals("metro", asked.agencyKey);

        // The expected texts go through the same converter, so the test does not hardcode a
        // currency format.
        assertEquals(ProtocolConverters.toCurrencyAmount(new MVCurrencyAmount(500, "EUR")).toString(),
                ((TextView) activity.findViewById(R.id.total_price_amount)).getText().toString());
        assertEquals(ProtocolConverters.toCurrencyAmount(new MVCurrencyAmount(50, "EUR")).toString(),
                ((TextView) activity.findViewById(R.id.cancellation_fee_amount)).getText().toString());
        assertEquals(ProtocolConverters.toCurrencyAmount(new MVCurrencyAmount(450, "EUR")).toString(),
                ((ListItemView) activity.findViewById(R.id.total_view)).getAccessoryText().toString());

        ListItemView infoBox = activity.findViewById(R.id.info_box_view);
        assertEquals(View.VISIBLE, infoBox.getVisibility());
        assertEquals("Refund in 3 days", infoBox.getTitle().toString());
        // The SURFACE_GOOD scheme set in offer() is expected to show as the theme_surface_good
        // tint.
        assertEquals(activity.getColor(R.color.theme_surface_good), infoBox.getBackgroundTintList().getDefaultColor());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // There is one row because the offer holds a single ticket.
        assertEquals(1, list.getAdapter().getItemCount());
        TicketListItemView row = (TicketListItemView) list.getChildAt(0);
        assertEquals("Day pass", row.getTitle().toString());
        // The wait dialog shown while loading is gone, even when the offer came before it was added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WAIT_DIALOG_FRAGMENT"));
    }

    @Test
    public void confirmingSendsTheOfferAndItsRefundBackAndClosesTheScreenWithSuccess() throws Exception {
        // Registered before opening so the answer is in place when the button is clicked.
        server.serve(R.string.api_path_ticket_cancellation_confirm, confirmed, null);
        TicketCancellationActivity activity = openWithOffer();

        activity.findViewById(R.id.cancel_button).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("offer-1", confirmed.offerId);
        // The refund sent back is the offer's 450 EUR refund, not the 500 total price.
        assertEquals(new MVCurrencyAmount(450, "EUR"), confirmed.totalRefund);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Dismisses the error dialog shown under tag, once it is there. */
    private static void dismissError(TicketCancellationActivity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedConfirmationShowsAnErrorWhoseDismissalKeepsTheScreenOpen() throws Exception {
        // No confirm answer is served here, so the click's request finds no answer and the error
        // dialog is expected.
        TicketCancellationActivity activity = openWithOffer();

        activity.findViewById(R.id.cancel_button).performClick();
        dismissError(activity, "TICKET_CANCELLATION_ERROR");

        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WAIT_DIALOG_FRAGMENT"));
    }

    @Test
    public void anOfferThatCannotBeLoadedShowsAnErrorWhoseDismissalClosesTheScreen() throws Exception {
        // Nothing is served for the offer path, so loading fails and the close-screen variant of
        // the error dialog is expected.
        TicketCancellationActivity activity = open();

        dismissError(activity, "TICKET_CANCELLATION_ERROR_CLOSE_SCREEN");

        assertTrue(activity.isFinishing());
    }
}
