/*
 * Loads the application's ticketing configuration part against a local HTTP server that records
 * every request under /secured/ and answers with the test's reply, or with status 500 when none is
 * set. setUp starts that server and points the app's secured server URL resource at it.
 * openWaitingScreen then opens a screen bound to the TICKETING_CONFIGURATION part and drives the
 * main looper until the part is loaded and the screen is ready. One test checks the single request
 * made and the parsed capabilities and agencies; the other checks that a failed load leaves the
 * screen unready. tearDown stops the server and clears the screen's static dependency.
 */
package app.wallet.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexActivityTest;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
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
 * The ticketing configuration part that the application registers at start, loaded from a stand-in
 * secured app server on 127.0.0.1 (the application's resources point that address at it).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketingConfigurationLoaderTest {

    private HttpServer server;
    private MVTicketingConfigurationResponse reply;
    /**
     * Written on the server's handler thread and read by the test thread, so additions lock on the
     * list; each entry is the method plus the path after /secured/.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring("/secured/".length()));
            }
            // A null reply makes every call fail with status 500 and no body (length -1), which is
            // how the failed-load test gets its failure.
            if (reply == null) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            } else {
                LocalServer.answer(exchange, reply);
            }
        });
        server.start();
        // Done in setUp so the resource already names the running server before any test opens the
        // screen and the part is fetched.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The dependency is a static field, so it is cleared here to keep one test's setting out
        // of the next.
        CytadexActivityTest.Screen.dependency = null;
    }

    /** Opens a screen that waits for the part and runs the main looper until it is told (ten seconds at most). */
    private CytadexActivityTest.Screen openWaitingScreen(Task<Object>[] task) {
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the screen created next waits on the ticketing
        // configuration part.
        CytadexActivityTest.Screen.dependency = "TICKETING_CONFIGURATION";
        CytadexActivityTest.Screen screen = Robolectric.buildActivity(CytadexActivityTest.Screen.class).setup().get();
        // The part's task goes back through the one-element array, because the method's return
        // value is the screen.
        task[0] = application.appDataManager.getTask("TICKETING_CONFIGURATION");
        // Idles the main looper until the task is complete and the screen is ready, or ten seconds
        // pass; the loop exits early only when both hold, so an unready screen at exit means the
        // full ten seconds were spent.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        } while ((!task[0].isComplete() || !screen.isReady()) && System.currentTimeMillis() < deadline);
        return screen;
    }

    @Test
    public void theWalletOffersWhatTheServedConfigurationSays() {
        // Agency id 7, key metro-bus; only its logo is set, so the loaded entry has a logo and no
        // background image.
        MVTicketingAgency agency = new MVTicketingAgency(7, "metro-bus", "Metro Bus");
        agency.logo = 12;
        agency.setLogoIsSet(true);
        reply = new MVTicketingConfigurationResponse();
        reply.capabilities = Arrays.asList(MVTicketingAgencyCapabilities.TICKETS, MVTicketingAgencyCapabilities.STORED_VALUE);
        reply.agencies = Collections.singletonList(agency);

        @SuppressWarnings("unchecked") Task<Object>[] task = new Task[1];
        CytadexActivityTest.Screen screen = openWaitingScreen(task);

        assertTrue(screen.isReady());
        CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // Exactly one GET to the ticketing configuration path shows the part was fetched once,
        // over the secured server.
        assertEquals(Collections.singletonList("GET " + application.getString(R.string.api_path_ticketing_configuration)), requests);
        TicketingConfiguration configuration = (TicketingConfiguration) application.appDataManager.get("TICKETING_CONFIGURATION");
        assertTrue(configuration.hasCapability(TicketingAgencyCapability.TICKETS));
        assertTrue(configuration.hasCapability(TicketingAgencyCapability.STORED_VALUE));
        assertFalse(configuration.hasCapability(TicketingAgencyCapability.PAY_AS_YOU_GO));
        AgencyEntry entry = configuration.findAgencyEntry(new ServerId(7), "metro-bus");
        assertEquals("Metro Bus", entry.agency.name);
        assertTrue(entry.agency.logo != null);
        assertNull(entry.agency.backgroundImage);
        // The same key with a different id finds no entry.
        assertNull(configuration.findAgencyEntry(new ServerId(8), "metro-bus"));
    }

    @Test
    public void aFailedLoadLeavesTheScreenWaiting() {
        reply = null;

        @SuppressWarnings("unchecked") Task<Object>[] task = new Task[1];
        CytadexActivityTest.Screen screen = openWaitingScreen(task);

        assertFalse(task[0].isSuccessful());
        assertFalse(screen.isReady());
    }
}
