/*
 * Opens the ticketing trip summary activity with a "tripId" extra, against a local HTTP server
 * under /secured/. The server answers the trip polling path with one prepared summary and records
 * each polled trip id. After setup the test idles the main looper until the summary content is
 * visible. It then checks the locations and the total price, and that the support button starts a
 * VIEW intent for the support URL. The view-model factory is dropped both before and after the
 * test, so no test reuses another test's application.
 */
package com.cytadex.ticketing.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripPollingRequest;
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripPollingResponse;
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripSummary;
import com.telmezo.cytadex.protocol.ralneVan.MVTripLocation;
import com.telmezo.cytadex.protocol.ralneVan.MVTripPaymentInfo;
import com.telmezo.cytadex.protocol.ralneVan.MVTripPaymentSummary;
import com.telmezo.cytadex.protocol.ralneVan.MVTripSupportInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.ProtocolConverters;
import testing.LocalServer;

/**
 * A ticketing trip's summary, opened as the journey host opens it (its "tripId" extra), shows the trip
 * that a stand-in app server on 127.0.0.1 answers to its polling request: the locations, the total and
 * a support button that opens the trip's support link.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketingTripSummaryActivityTest {

    private HttpServer server;
    /**
     * A copy-on-write list, because the server's handler thread adds to it while the test thread
     * reads it.
     */
    private final List<String> polledTrips = new CopyOnWriteArrayList<>();
    /**
     * The same 450 EUR amount fills both fields of the payment info and is the expected total
     * text.
     */
    private final MVCurrencyAmount total = new MVCurrencyAmount(450, "EUR");

    @Before
    public void setUp() throws Exception {
        MVTicketingTripSummary summary = new MVTicketingTripSummary("trip-7", new MVTripLocation("Central", false),
                new MVTripLocation("Harbour", false), new MVTripPaymentSummary(false));
        summary.paymentSummary.paymentInfo = new MVTripPaymentInfo(total, total);
        summary.supportInfo = new MVTripSupportInfo("https://support.example/trip-7");
        MVTicketingTripPollingResponse reply = new MVTicketingTripPollingResponse(summary);
        String pollingPath = RuntimeEnvironment.getApplication().getString(R.string.api_path_trip_polling);
        server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            // Only requests ending in the polling path are decoded and answered, and each one,
            // repeated polls included, appends its trip id.
            if (exchange.getRequestURI().getPath().endsWith(pollingPath)) {
                MVTicketingTripPollingRequest request = new MVTicketingTripPollingRequest();
                try {
                    request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                } catch (Exception e) {
                    // The handler may throw only IOException, so decoding failures are wrapped.
                    throw new java.io.IOException(e);
                }
                polledTrips.add(request.tripId);
                LocalServer.answer(exchange, reply);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
        dropViewModelFactory();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // Dropped again after the test so a later test does not get this test's factory.
        dropViewModelFactory();
    }

    /** The view models' factory keeps the application of the first test that made one: this test's own. */
    private static void dropViewModelFactory() throws Exception {
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @Test
    public void theSummaryShowsThePolledTripAndItsSupportLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketingTripSummaryActivity.class)
                .putExtra("tripId", "trip-7");
        Activity activity = Robolectric.buildActivity(TicketingTripSummaryActivity.class, intent).setup().get();

        View content = activity.findViewById(R.id.trip_summary_content);
        long deadline = System.currentTimeMillis() + 30_000;
        // The loop ends when the content is visible or after 30 s; a timeout is not thrown here
        // but reported by the next assertion, whose message lists the trips polled.
        while (content.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("the server was polled for " + polledTrips, View.VISIBLE, content.getVisibility());
        // Index 0 is the first poll; later polls may follow but are not checked.
        assertEquals("trip-7", polledTrips.get(0));
        assertEquals("Central", ((ListItemView) activity.findViewById(R.id.from_location)).getSubtitle().toString());
        assertEquals("Harbour", ((ListItemView) activity.findViewById(R.id.to_location)).getSubtitle().toString());
        TextView totalPrice = activity.findViewById(R.id.total_price);
        // The expected text comes from the same converter, so the test does not hardcode a
        // currency format.
        assertEquals(ProtocolConverters.decodeNonNullCurrencyAmount(total).toString(), totalPrice.getText().toString());

        View support = activity.findViewById(R.id.support_button);
        assertEquals(View.VISIBLE, support.getVisibility());
        support.performClick();
        // Robolectric records the intent instead of opening a browser.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://support.example/trip-7", opened.getDataString());
        // The error box stays hidden when polling succeeds.
        assertTrue(activity.findViewById(R.id.error_info_box).getVisibility() == View.GONE);
    }
}
