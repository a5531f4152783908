/*
 * Checks that ActivationManager fetches the user's current activations from an HTTP server on the
 * local machine, maps them into MotActivation objects and broadcasts ACTION_UPDATED. It also
 * checks that the server is skipped when the configuration turns MOT activations off. setUp starts
 * a server whose handler counts requests, keeps the last query and answers with a fixed reply. It
 * then points the secured server URL at that server, registers a fixed metro context and counts
 * broadcasts. Each test registers a configuration part through configure before asking the
 * manager.
 */
package app.activations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.StandInAppServer.await;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetUserActivationsResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType;

import config.AppConfiguration;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.LocalServer;

/**
 * The user's current activations as the manager fetches them from a stand-in secured app server on
 * this machine, for the metro and configuration the application loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationManagerTest {

    private final CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Volatile because the server handler writes these on its own thread while the test thread
     * reads them.
     */
    private volatile int requests;
    private volatile String query;
    /**
     * Changed only by the receiver on the main looper, so each test idles the looper before
     * reading it.
     */
    private int updates;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", exchange -> {
            requests++;
            query = exchange.getRequestURI().getQuery();
            LocalServer.answer(exchange, reply());
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        // A fixed metro context, loaded locally, so the manager has a metro without a server call
        // for it.
        MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
        app.appDataManager.registerPart("METRO_CONTEXT", loader(metro));
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates++;
            }
        }, new IntentFilter(ActivationManager.ACTION_UPDATED));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * A part loader whose loadLocally returns the given object, whatever the part id.
     */
    private static AppDataPartLoader<Object> loader(Object part) {
        return new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return part;
            }
        };
    }

    /**
     * Sets mot_activations_enabled in the configuration part. "1" lets the manager ask the server,
     * and "0" leaves no current activations.
     */
    private void configure(String motActivationsEnabled) {
        app.appDataManager.registerPart("CONFIGURATION", loader(new AppConfiguration(Collections.singletonMap("mot_activations_enabled", motActivationsEnabled))));
    }

    private static MVPTBGetUserActivationsResponse reply() {
        MVPTBActivation activation = new MVPTBActivation();
        activation.activationId = 5;
        // The id is a primitive field with a separate set flag, which is raised along with the
        // value.
        activation.setActivationIdIsSet(true);
        activation.activationTitle = "Day pass";
        activation.ticketStatus = MVPTBActivationStatus.ACTIVE;
        activation.transitType = MVPTBTransitType.CityBus;
        MVPTBFareInfo fareInfo = new MVPTBFareInfo();
        fareInfo.radius = 10;
        fareInfo.setRadiusIsSet(true);
        activation.fareInfo = fareInfo;
        MVPTBGetUserActivationsResponse response = new MVPTBGetUserActivationsResponse();
        // One group holding one activation; the group id becomes the activation's
        // parentPriceReference.
        response.activations = Collections.singletonList(new MVPTBActivationsGroup("group-1", Collections.singletonList(activation)));
        return response;
    }

    @Test
    public void currentActivationsAreFetchedForTheLoadedMetroAndListenersAreTold() throws Exception {
        configure("1");

        List<MotActivation> activations = await(new ActivationManager(app).getCurrentActivations());

        assertEquals(1, requests);
        // Only current activations are asked for.
        assertEquals("source=CURRENT", query);
        MotActivation activation = activations.get(0);
        // Mapped from the reply: id 5 becomes ServerId(5), CityBus becomes BUS, radius 10 is kept,
        // and the missing station info gives null.
        assertEquals(new ServerId(5), activation.activationId);
        assertEquals("Day pass", activation.title);
        assertEquals("group-1", activation.parentPriceReference);
        assertEquals(MotActivation.Status.ACTIVE, activation.status);
        assertEquals(MotActivation.ActivationTransitType.BUS, activation.transitType);
        assertEquals(10, activation.fareInfo.radius);
        assertNull(activation.stationInfo);
        // The broadcast reaches the receiver through the main looper, so the looper is idled
        // before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, updates);
    }

    @Test
    public void withMotActivationsOffTheServerIsNotAskedAndNoneAreCurrent() throws Exception {
        configure("0");

        assertTrue(await(new ActivationManager(app).getCurrentActivations()).isEmpty());
        // No request reached the server.
        assertEquals(0, requests);
    }

    @Test
    public void aRefreshAfterMotActivationsAreTurnedOffLeavesNoneCurrentAndTellsListeners() throws Exception {
        configure("1");
        ActivationManager manager = new ActivationManager(app);
        assertEquals(1, await(manager.getCurrentActivations()).size());

        // Drops the loaded configuration so that the one registered next is the one loaded.
        app.appDataManager.invalidate("CONFIGURATION");
        configure("0");
        manager.refresh();

        assertTrue(await(manager.getCurrentActivations()).isEmpty());
        ShadowLooper.idleMainLooper();
        // One broadcast comes from the first fetch and one from the refresh that left the list
        // empty.
        assertEquals(2, updates);
    }
}
