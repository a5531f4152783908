/*
 * Checks on Robolectric that the home screen opened on the unified wallet tab shows the wallet
 * center's purchase widget, with one card for each ticketing capability in a configuration served
 * by a local HTTP server, and that the tickets card starts PurchaseTicketActivity. setUp clears
 * process-wide static instances by reflection and builds a configuration with TICKETS and
 * STORED_VALUE. It serves that configuration under /secured/ while logging every requested path,
 * and points the app's secured server address at the server. The test idles the main looper until
 * the widget's view is visible, then reads the cards through cards().
 */
package com.cytadex.ticketing.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The home screen's wallet tab offers what the ticketing configuration served by a stand-in app
 * server on 127.0.0.1 says: the wallet center's purchase widget lists a card for each offered kind
 * (stored value before tickets), and a card opens the purchase flow for its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTicketingPurchaseWidgetTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and port.
     */
    private HttpServer server;
    /**
     * The server's handler thread adds to this list while the test thread reads it for the failure
     * message, hence a copy-on-write list.
     */
    private final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        java.lang.reflect.Field store = app.resources7.CrashReporter.class.getDeclaredField("instance");
        // The field is private, so access has to be opened before the static value can be set to
        // null.
        store.setAccessible(true);
        store.set(null, null);
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        // The list gives TICKETS first, yet the stored value card is expected first, so the cards'
        // order comes from the widget, not from this list.
        configuration.capabilities = Arrays.asList(MVTicketingAgencyCapabilities.TICKETS, MVTicketingAgencyCapabilities.STORED_VALUE);
        configuration.agencies = new ArrayList<>();
        // The path comes from the app's own resources, so the handler matches whatever path the
        // build configures.
        String configurationPath = application.getString(R.string.api_path_ticketing_configuration);
        server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            seen.add(exchange.getRequestURI().getPath());
            // The request path carries the /secured/ prefix and more, so only its end is compared.
            if (exchange.getRequestURI().getPath().endsWith(configurationPath)) {
                LocalServer.answer(exchange, configuration);
            } else {
                // The wallet and its UI configuration are not served: the widget shows its defaults.
                exchange.sendResponseHeaders(404, -1);
                // A length of -1 sends no body, and closing ends the exchange so the client is not
                // left waiting.
                exchange.close();
            }
        });
        server.start();
        // This must come before the activity is built, or the app would ask its usual server.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
        // The view models' factory keeps the application of the first test that made one: drop it, so
        // the widget's view model gets this test's application.
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        // Clearing the factory again keeps a later test from getting this test's application.
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * Collects, for each child row of the widget's list, its wallet_list_item_view; a row without
     * that view adds null.
     */
    private static List<ListItemView> cards(View widget) {
        ViewGroup list = widget.findViewById(R.id.list_view);
        List<ListItemView> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i).findViewById(R.id.wallet_list_item_view));
        }
        return cards;
    }

    @Test
    public void theWalletTabOffersTheServedConfigurationsPurchases() {
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        Intent intent = HomeActivity.createStartIntent(application, null, HomeTab.UNIFIED_WALLET, 0);
        // setup() drives the activity through create, start and resume, so the tab fragment
        // already exists.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);

        View widget = null;
        // Records the furthest step reached, so a timeout says where the chain stopped.
        String stage = "no wallet center";
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // Runs main-thread tasks posted meanwhile, such as work following the server's answers
            // on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment center = tab.getChildFragmentManager().findFragmentById(R.id.wallet_fragment);
            Fragment purchase = center == null ? null
                    : center.getChildFragmentManager().findFragmentByTag(WalletTicketingPurchaseWidgetFactory.class.getName());
            widget = purchase == null ? null : purchase.getView();
            stage = center == null ? "no wallet center" : purchase == null ? "no purchase widget"
                    : widget == null ? "no widget view" : "widget hidden";
            if (widget != null && widget.getVisibility() == View.VISIBLE) {
                break;
            }
            // Gives the server and background threads time before the next check.
            Thread.yield();
        }
        assertTrue(stage + "; the server saw " + seen, widget != null && widget.getVisibility() == View.VISIBLE);

        List<ListItemView> cards = cards(widget);
        // One card for each of the two capabilities: stored value first, then tickets.
        assertEquals(2, cards.size());
        assertEquals(application.getString(R.string.payment_stored_value), cards.get(0).getTitle().toString());
        assertEquals(application.getString(R.string.wallet_buy_tickets_cta), cards.get(1).getTitle().toString());

        cards.get(1).performClick();
        // The shadow records started intents, so the click's intent can be read without starting
        // the activity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseTicketActivity.class.getName(), started.getComponent().getClassName());
        // The purchase flow gets its PurchaseTicketIntent under the "purchaseIntent" extra.
        assertTrue(started.getParcelableExtra("purchaseIntent") instanceof PurchaseTicketIntent);
    }
}
