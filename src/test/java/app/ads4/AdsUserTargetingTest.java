/*
 * Serves a canned targeting reply from a local HTTP server and points the app server URL at it.
 * The test then sends a payment-account-created action and polls the ads manager until it holds
 * the fetched data. Setup and teardown both clear the manager's stored data, so a value left by
 * another test cannot satisfy the poll.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.home.clicks.PaymentAccountManager;

import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.users.MVGalmeDexResponse;
import com.telmezo.cytadex.protocol.users.MVUserAdsTargeting;
import com.telmezo.cytadex.protocol.users.MVUserTag;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The user's ads targeting data, which the ads update asks the app server for (a stand-in on this
 * machine), as the ads manager keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsUserTargetingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AdsManager.instance.galmeDexData.set(null);
        MVUserTag tag = new MVUserTag("age", Arrays.asList("25-34", "35-44"));
        MVGalmeDexResponse reply = new MVGalmeDexResponse(new MVUserAdsTargeting(Collections.singletonList(tag), null));
        server = LocalServer.create();
        server.createContext("/services/", exchange -> {
            // The path after the services prefix is compared with the app's own user-targeting API
            // path resource, so the handler follows that resource rather than a fixed string.
            String path = exchange.getRequestURI().getPath().substring("/services/".length());
            if (exchange.getRequestMethod().equals("GET") && path.equals(context.getString(R.string.api_path_get_user_targeting))) {
                LocalServer.answer(exchange, reply);
            } else {
                // Any other method or path gets a 404 with no body, so unexpected requests never
                // receive the targeting reply.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        // Redirects the application's app-server URL resource to this server, so the ads update's
        // request reaches it.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdsManager.instance.galmeDexData.set(null);
    }

    @Test
    public void aPaymentAccountChangeFetchesTheUserTargetingAndTheManagerKeepsIt() throws Exception {
        // As SetPaymentAccountRunnable tells the account's receivers; the ads' one schedules an ads update.
        PaymentAccountManager.getInstance().sendAction(PaymentAccountManager.ACTION_CREATED);

        UserAdsTargetingData data = null;
        // Allows at most 1500 passes of a looper drain plus a 20 ms sleep, which is about 1500 ×
        // 20 ms = 30 s, matching the failure message below.
        for (int i = 0; i < 1500 && data == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            data = AdsManager.instance.galmeDexData.get();
            if (data == null) {
                Thread.sleep(20);
            }
        }

        assertNotNull("no targeting data within 30 s", data);
        // The protocol's list of tags arrives as a map from each tag name to its values.
        assertEquals(Collections.singletonMap("age", Arrays.asList("25-34", "35-44")), data.userTags);
        // The server sent no custom properties: none, not an empty map.
        assertNull(data.customUserProperties);
    }
}
