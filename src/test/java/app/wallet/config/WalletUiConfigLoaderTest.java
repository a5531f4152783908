/*
 * Loads the application's wallet UI configuration part against a local HTTP server whose /secured/
 * handler records each request and answers with the test's reply. setUp starts the server and
 * points the app's secured server URL resource at it; load() fetches the WALLET_UI_CONFIGURATION
 * task, waits until it completes and fails unless it succeeded. One test checks that the server's
 * widget headers become the result's title, subtitle and footer and that its capability UI entries
 * become the capability list; the other checks that an empty reply leaves both title and
 * capability list null.
 */
package app.wallet.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.cytadex.CytadexApplication;
import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.unified_wallet_config.MVTicketingAgencyCapabilityUIConfig;
import com.telmezo.cytadex.protocol.unified_wallet_config.MVWalletUiConfig;
import com.telmezo.cytadex.protocol.unified_wallet_config.MVWalletWidgetHeadersConfig;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;
import ticketing.capability.TicketingAgencyCapabilitiesUi;

/**
 * The wallet's UI configuration part that the application registers at start, loaded from a
 * stand-in secured app server on 127.0.0.1 (the application's resources point that address at it).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletUiConfigLoaderTest {

    private CytadexApplication<?, ?, ?> application;
    private HttpServer server;
    private MVWalletUiConfig reply;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        server = LocalServer.create();
        server.createContext("/secured/", this::handle);
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Synchronized on the test object so exchanges append to the list one at a time; it answers
     * with whatever reply the running test set before calling load().
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring("/secured/".length()));
        LocalServer.answer(exchange, reply);
    }

    /**
     * Busy-waits with no deadline and without idling the main looper, so it only returns if the
     * task completes without main-thread work; the assertion message is the task's exception text,
     * or "null" when there is none.
     */
    private TicketingAgencyCapabilitiesUi load() {
        Task<TicketingAgencyCapabilitiesUi> task = application.appDataManager.getTask("WALLET_UI_CONFIGURATION");
        while (!task.isComplete()) {
            Thread.yield();
        }
        assertEquals(String.valueOf(task.getException()), true, task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void theWalletHeadersAndCapabilitiesComeFromTheServer() {
        // Quick purchase, urban tickets and recommended fares headers map to the result's title,
        // subtitle and footer, as the assertions below check.
        MVWalletWidgetHeadersConfig headers = new MVWalletWidgetHeadersConfig();
        headers.quickPurchaseHeader = "Buy again";
        headers.urbanTicketsHeader = "City tickets";
        headers.recommendedFaresHeader = "For you";
        // One stored-value capability carrying the title and subtitle that the loaded capability
        // entry must show.
        MVTicketingAgencyCapabilityUIConfig storedValue = new MVTicketingAgencyCapabilityUIConfig(MVTicketingAgencyCapabilities.STORED_VALUE);
        storedValue.title = "Top up";
        storedValue.subtitle = "Your card balance";
        reply = new MVWalletUiConfig();
        reply.walletWidgetsHeadersConfiguration = headers;
        reply.ticketingCapabilitiesUiConfig = Collections.singletonList(storedValue);

        TicketingAgencyCapabilitiesUi config = load();

        // A single GET to the wallet UI configuration path shows the part was fetched once.
        assertEquals(Collections.singletonList("GET " + application.getString(R.string.api_path_wallet_ui_configuration)), requests);
        assertEquals("Buy again", config.getTitle());
        assertEquals("City tickets", config.getSubtitle());
        assertEquals("For you", config.getFooter());
        assertEquals(1, config.getCapabilities().size());
        assertEquals(TicketingAgencyCapability.STORED_VALUE, config.getCapabilities().get(0).getCapability());
        assertEquals("Top up", config.getCapabilities().get(0).getTitle());
        assertEquals("Your card balance", config.getCapabilities().get(0).getSubtitle());
    }

    @Test
    public void noHeadersAndNoCapabilitiesLeaveThemUnset() {
        // A reply with no headers and no capabilities set; the loaded result keeps both title and
        // capability list null rather than empty.
        reply = new MVWalletUiConfig();

        TicketingAgencyCapabilitiesUi config = load();

        assertNull(config.getTitle());
        assertNull(config.getCapabilities());
    }
}
