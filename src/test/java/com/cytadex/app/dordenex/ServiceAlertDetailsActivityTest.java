/*
 * Opens ServiceAlertDetailsActivity for alert id a1 against a local HTTP server. It checks that
 * the description shows the alert the server returned and that the request carried the id. setUp
 * starts the server and points the CDN URL resource at it before any activity is built, and
 * tearDown stops it. answer records each request's query string and replies with
 * criticalAlert("a1").
 */
package com.cytadex.app.dordenex;

import static app.dordenex.ServiceAlertByIdRequestTest.criticalAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The alert detail screen that the map tab opens for a line's one alert: the alert comes by its id
 * from the CDN, here a stand-in on 127.0.0.1 that the application's resources point at.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAlertDetailsActivityTest {

    private HttpServer cdn;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; it holds
     * the latest request's query and is null until a request arrives.
     */
    private volatile String askedQuery;

    @Before
    public void setUp() throws Exception {
        cdn = LocalServer.create();
        cdn.createContext("/cdn/", this::answer);
        cdn.start();
        // Must run before the activity is built, so that its fetch goes to this server.
        LocalServer.pointApplicationAt(LocalServer.url(cdn, "/cdn/"), R.string.server_path_cdn_server_url);
    }

    private void answer(HttpExchange exchange) throws IOException {
        askedQuery = exchange.getRequestURI().getQuery();
        // Every request, whatever its query, gets the same alert.
        LocalServer.answer(exchange, criticalAlert("a1"));
    }

    @After
    public void tearDown() {
        // Stops the server with no delay.
        cdn.stop(0);
    }

    @Test
    public void showsTheAlertFetchedByItsId() {
        Intent intent = ServiceAlertDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), new ServerId(70), "a1");
        ServiceAlertDetailsActivity screen = Robolectric.buildActivity(ServiceAlertDetailsActivity.class, intent).setup().get();
        TextView description = screen.findViewById(R.id.description);

        // The alert is fetched in the background and shown on the main thread.
        long deadline = System.nanoTime() + 10_000_000_000L;
        // Idles the main looper until the description has text or 10 seconds (10_000_000_000 ns)
        // pass; Thread.yield gives the fetching thread a turn.
        while (description.getText().length() == 0 && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("No trains between Central and Harbour", description.getText().toString());
        // The query itself is the failure message, so a mismatch shows what was actually asked.
        assertTrue(askedQuery, askedQuery.contains("alert_id=a1"));
    }
}
