/*
 * Runs the flow from the wallet to a web ticket end to end under Robolectric, against a local HTTP
 * server under /secured/. setUp clears two static instances and builds Thrift answers for three
 * requests: the ticketing configuration, the user wallet holding one web ticket W-17, and that
 * ticket's web details. The server routes each request by path suffix, and the details request
 * body is decoded into detailsAsked. The test opens the wallet, waits until a ticket row appears
 * in a fragment and clicks it. It then builds the started web ticket activity from the captured
 * intent and waits for its WebView to load a URL.
 */
package com.cytadex.ticketing.ticket.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.ticketing.ticket.TicketListItemView;
import com.cytadex.ticketing.wallet.UserWalletActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * A web ticket of the user's wallet (served by a stand-in app server on 127.0.0.1) opens its web
 * ticket screen from its wallet row, which loads the ticket's page with the headers the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTicketDetailsActivityTest {

    private HttpServer server;
    /**
     * Filled on the server thread when the details request arrives, and read only after the page
     * load is seen, which follows that reply.
     */
    private final MVGetWebTicketDetailsRequest detailsAsked = new MVGetWebTicketDetailsRequest();

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        java.lang.reflect.Field store = app.resources7.CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The static field is set to null; setAccessible is needed because it is not public.
        store.set(null, null);
        // So does the view models' factory (the screen's view model would ask the earlier test's server).
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        configuration.capabilities = Collections.singletonList(MVTicketingAgencyCapabilities.TICKETS);
        // Agency 7 with key "rail" matches the wallet ticket's provider and agency key, and the
        // TICKETS capability is listed.
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(7, "rail", "Rail"));
        MVTicket ticket = new MVTicket();
        ticket.providerId = 7;
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "rail";
        ticket.id = "W-17";
        ticket.status = MVTicketStatus.VALID;
        ticket.name = "Intercity ticket";
        ticket.isWebTicket = true;
        // isWebTicket is a Thrift primitive, so its set flag is raised too; the row's click is
        // expected to open the web screen for this ticket.
        ticket.setIsWebTicketIsSet(true);
        MVGetWebTicketDetailsResponse details = new MVGetWebTicketDetailsResponse();
        details.url = "https://tickets.example/t/W-17";
        // The WebView is expected to load with exactly this url and these headers.
        details.additionalHeaders = Collections.singletonMap("X-Ticket-Session", "s-1");
        details.paymentContext = "ctx-1";
        details.analyticKey = "web_ticket";
        MVGetUserWalletResponse walletAnswer = new MVGetUserWalletResponse(Collections.singletonList(ticket));
        // Paths come from the app's string resources so the handler matches what the client
        // builds, and endsWith leaves the server prefix out of the match.
        String configurationPath = application.getString(R.string.api_path_ticketing_configuration);
        String walletPath = application.getString(R.string.api_path_user_wallet);
        String detailsPath = application.getString(R.string.api_path_web_ticket_details);
        server = LocalServer.create();
        // Only paths under /secured/ reach this handler, and any unknown path there gets a 404
        // with no body (length -1).
        server.createContext("/secured/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(configurationPath)) {
                LocalServer.answer(exchange, configuration);
            } else if (path.endsWith(walletPath)) {
                LocalServer.answer(exchange, walletAnswer);
            } else if (path.endsWith(detailsPath)) {
                try {
                    detailsAsked.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                } catch (TException e) {
                    // The handler may throw only IOException, so Thrift's TException is wrapped.
                    throw new java.io.IOException(e);
                }
                LocalServer.answer(exchange, details);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        // Done after start so the server is listening before any screen is opened.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Spins with Thread.yield for up to 30 s, idling the main looper each round; on timeout the
     * failure names what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier check) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Depth-first search that returns the first TicketListItemView in the tree, or null if there
     * is none.
     */
    private static TicketListItemView firstRow(View view) {
        if (view instanceof TicketListItemView) {
            return (TicketListItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TicketListItemView row = firstRow(((ViewGroup) view).getChildAt(i));
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void aWebTicketsRowOpensItsPage() {
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class,
                UserWalletActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A one-element array lets the lambda store the row it finds.
        TicketListItemView[] row = new TicketListItemView[1];
        waitFor("the web ticket's row", () -> {
            for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
                // Fragments without a view yet are skipped and searched again on later rounds,
                // until a row is found.
                if (row[0] == null && page.getView() != null) {
                    row[0] = firstRow(page.getView());
                }
            }
            return row[0] != null;
        });
        row[0].performClick();

        // Robolectric records the started intent instead of launching it, so the web screen is
        // built by hand from that intent.
        Intent opened = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebTicketDetailsActivity.class.getName(), opened.getComponent().getClassName());
        WebTicketDetailsActivity screen = Robolectric.buildActivity(WebTicketDetailsActivity.class, opened).setup().get();
        WebView page = screen.findViewById(R.id.web_view);
        waitFor("the ticket's page", () -> shadowOf(page).getLastLoadedUrl() != null);

        assertEquals("W-17", detailsAsked.ticketId);
        assertEquals("https://tickets.example/t/W-17", shadowOf(page).getLastLoadedUrl());
        assertEquals("s-1", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Ticket-Session"));
    }
}
