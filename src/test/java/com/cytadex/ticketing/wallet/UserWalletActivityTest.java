/*
 * Opens the user wallet activity under Robolectric against a local HttpServer that always serves a
 * ticketing configuration with one agency and, while walletServed is true, a wallet of three
 * tickets; other requests get 404. rows waits, idling the main looper, until a tab's page has
 * attached list rows, then collects them by walking the page's views. The first case checks how
 * tickets split between the available and expired tabs, that a row opens ticket details and that
 * the action button starts a purchase. The second checks that the tabs and the buy button still
 * appear when the wallet request fails.
 */
package com.cytadex.ticketing.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.ticket.TicketDetailsActivity;
import com.cytadex.ticketing.ticket.TicketListItemView;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The user's wallet screen lists the tickets of the wallet that a stand-in app server on 127.0.0.1
 * serves, a tab for the available and one for the expired ones; a ticket opens its details and the
 * action button buys a ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWalletActivityTest {

    private HttpServer server;
    /** Whether the stand-in answers the wallet; the configuration it always serves. */
    private volatile boolean walletServed = true;

    private static MVTicket ticket(String id, MVTicketStatus status) {
        MVTicket ticket = new MVTicket();
        ticket.providerId = 7;
        // providerId is a primitive assigned directly, so its Thrift isset flag is set by hand;
        // without it the field counts as unset.
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "metro";
        ticket.id = id;
        ticket.status = status;
        ticket.name = "Ticket " + id;
        return ticket;
    }

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        java.lang.reflect.Field store = app.resources7.CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The first null targets the static field, and the second clears it.
        store.set(null, null);
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        configuration.capabilities = Collections.singletonList(MVTicketingAgencyCapabilities.TICKETS);
        // Agency 7 with key "metro" matches the providerId and agencyKey that ticket() sets on
        // each ticket.
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(7, "metro", "Metro"));
        MVGetUserWalletResponse wallet = new MVGetUserWalletResponse(Arrays.asList(
                ticket("a", MVTicketStatus.VALID), ticket("b", MVTicketStatus.EXPIRED), ticket("c", MVTicketStatus.ACTIVE)));
        String configurationPath = application.getString(R.string.api_path_ticketing_configuration);
        String walletPath = application.getString(R.string.api_path_user_wallet);
        server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(configurationPath)) {
                LocalServer.answer(exchange, configuration);
            } else if (path.endsWith(walletPath) && walletServed) {
                LocalServer.answer(exchange, wallet);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The rows of the tab's page once it lists some, waited for (bounded). */
    private static List<TicketListItemView> rows(UserWalletActivity activity, UserWalletTab tab) {
        List<TicketListItemView> rows = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 30_000;
        // Stops at the first pass that finds any row, or after 30 seconds, in which case the
        // returned list is empty. Thread.yield gives other threads a turn between passes.
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                // Only attached pages whose "tab" argument equals the requested tab are searched.
                if (page.getView() != null && tab.equals(page.requireArguments().getParcelable("tab"))) {
                    collect(page.getView(), rows);
                }
            }
            Thread.yield();
        }
        return rows;
    }

    /**
     * A depth-first walk that adds every TicketListItemView in view order and does not descend
     * into one once it is found.
     */
    private static void collect(View view, List<TicketListItemView> rows) {
        if (view instanceof TicketListItemView) {
            rows.add((TicketListItemView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), rows);
            }
        }
    }

    @Test
    public void theWalletListsTheServedTicketsByTabAndOpensOne() {
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        UserWalletActivity activity = Robolectric.buildActivity(UserWalletActivity.class,
                UserWalletActivity.createIntent(application)).setup().get();

        List<TicketListItemView> available = rows(activity, UserWalletTab.AVAILABLE);
        assertEquals(2, available.size());
        assertEquals("Ticket a", available.get(0).getTitle().toString());
        assertEquals("Ticket c", available.get(1).getTitle().toString());
        // tabs holds the tabs in display order, so logical item 1 below is the expired tab.
        assertEquals(Arrays.asList(UserWalletTab.AVAILABLE, UserWalletTab.EXPIRED), activity.tabs);

        available.get(0).performClick();
        // The click is expected to start TicketDetailsActivity, which is read from the next intent
        // Robolectric recorded.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketDetailsActivity.class.getName(), details.getComponent().getClassName());

        Button buy = activity.findViewById(R.id.action_button);
        assertEquals(application.getString(R.string.tickets_center_action_buy_ticket), buy.getText().toString());
        buy.performClick();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseTicketActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase intent must carry a PurchaseTicketIntent under the key purchaseIntent.
        assertTrue(purchase.getParcelableExtra("purchaseIntent") instanceof PurchaseTicketIntent);

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Moving to the expired tab lets its page attach, which rows waits for.
        pager.setCurrentLogicalItem(1);
        List<TicketListItemView> expired = rows(activity, UserWalletTab.EXPIRED);
        assertEquals(1, expired.size());
        assertEquals("Ticket b", expired.get(0).getTitle().toString());
    }

    @Test
    public void aWalletThatFailsToLoadStillGivesTheConfigurationsTabs() {
        walletServed = false;
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        UserWalletActivity activity = Robolectric.buildActivity(UserWalletActivity.class,
                UserWalletActivity.createIntent(application)).setup().get();

        long deadline = System.currentTimeMillis() + 30_000;
        // tabs stays null until the activity sets it. The loop idles the main looper for at most
        // 30 seconds, and the assertion after it fails if tabs is still null.
        while (activity.tabs == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(Arrays.asList(UserWalletTab.AVAILABLE, UserWalletTab.EXPIRED), activity.tabs);
        Button buy = activity.findViewById(R.id.action_button);
        // The buy button stays visible with its label even though the wallet request got a 404.
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(application.getString(R.string.tickets_center_action_buy_ticket), buy.getText().toString());
    }
}
