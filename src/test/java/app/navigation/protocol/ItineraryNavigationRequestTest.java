/*
 * Sends an itinerary with one walk leg to a local HTTP server and checks both sides of the
 * exchange. The test checks what the server received and the navigable the navigation service
 * follows afterwards. setUp routes "/services/" to a table of canned Thrift replies and points the
 * app-server URL resource at it. The test registers a reply for the navigation request path, runs
 * the request, then starts the service with the returned navigable. Finally it inspects the
 * session stored under the reply's navigation guid.
 */
package app.navigation.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytadex.app.navigation.itinerary.ItineraryNavigable;
import com.cytadex.commons.geo.Geofence;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.NavigationService;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVGeofence;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVLegType;
import com.telmezo.cytadex.protocol.navigation.MVNavigationLeg;
import com.telmezo.cytadex.protocol.navigation.MVNavigationLegType;
import com.telmezo.cytadex.protocol.navigation.MVNavigationRequest;
import com.telmezo.cytadex.protocol.navigation.MVNavigationResponse;
import com.telmezo.cytadex.protocol.reports.MVReportMode;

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
import org.robolectric.android.controller.ServiceController;

import testing.LocalServer;

/**
 * An itinerary asked of a stand-in navigation server on this machine: its legs are sent, and the
 * server's navigation becomes the navigable the navigation service then follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryNavigationRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the server context and the test. A path put into it is answered with its reply,
     * and the request it received is copied into the object given with it.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        // Only requests built on the app-server URL resource reach this local server. The context
        // is created before start so no request finds it missing.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void theServersNavigationIsFollowedAsTheItinerarysNavigable() throws Exception {
        // The path is used twice: it is the walk leg's line, and, encoded, the polyline the
        // request must carry.
        List<LatLonE6> path = Arrays.asList(new LatLonE6(32_000_000, 34_000_000), new LatLonE6(32_001_000, 34_000_000));
        WalkLeg walk = new WalkLeg(new Time(0L), new Time(60_000L), LocationDescriptor.fromLatLon(path.get(0)),
                LocationDescriptor.fromLatLon(path.get(1)), new Polylon(path, 0f), null, null, Collections.emptyList(), 0);
        // "ctx" is set in the metadata so it can be checked later on the followed itinerary.
        Itinerary itinerary = new Itinerary("guid-1", new ItineraryMetadata("src", null, 2, null, null, true, false, false,
                true, null, "ctx", null), Collections.singletonList(walk));
        MVNavigationLeg leg = new MVNavigationLeg();
        leg.type = MVNavigationLegType.WALK;
        // The reply's guid becomes the session key, and its 300 seconds become the expiration
        // checked at the end. Its one critical area becomes the first geofence.
        MVNavigationResponse reply = new MVNavigationResponse();
        reply.navigationGuid = "nav-1";
        reply.legs = Collections.singletonList(leg);
        reply.relativeExpirationSeconds = 300;
        reply.reportMode = MVReportMode.Always;
        reply.criticalAreas = Collections.singletonList(new MVGeofence(new MVLatLon(32_001_000, 34_000_000), 40));
        // Starts empty and is filled with whatever request body the server receives on the path.
        MVNavigationRequest received = new MVNavigationRequest();
        replies.put(app.getString(R.string.api_path_itinerary_navigation_request_path), received, reply);

        // Taken before the request runs, so the expiration, 300 s × 1000 = 300_000 ms after the
        // reply arrives, is at least before + 300_000.
        long before = System.currentTimeMillis();
        // run() returns only after the server has answered.
        ItineraryNavigable navigable = new ItineraryNavigationRequest(new RequestContext(app, null, null), itinerary).run().navigable;

        assertEquals("guid-1", received.guid);
        assertEquals(MVLegType.Walk, received.legs.get(0).legType);
        assertEquals(Collections.singletonList(Polylon.encode(path)), received.legs.get(0).walkEncodedPolylines);
        // Starts the service the way the app would, with the start intent for the navigable.
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<NavigationService> service = Robolectric.buildService(NavigationService.class,
                NavigationService.createStartIntent(app, navigable)).create().startCommand(0, 1);
        // The session is found under the server's guid "nav-1", not the itinerary guid.
        ItineraryNavigable followed = (ItineraryNavigable) service.get().getSession("nav-1").navigable;
        assertEquals("guid-1", followed.itinerary.guid);
        assertEquals("ctx", followed.itinerary.metadata.serverContext);
        assertEquals(NavigationLeg.Type.WALK, followed.legs.get(0).type);
        // With the reply's report mode set to Always, the followed navigable is expected in
        // ACCURATE mode.
        assertEquals(RequestedNavigationMode.ACCURATE, followed.navigationMode);
        // The reply's single critical area comes back as the first geofence. Both of its fields
        // are compared with the reply's point and 40.
        Geofence area = followed.geofences.get(0);
        assertEquals(new LatLonE6(32_001_000, 34_000_000), area.a);
        assertEquals(40f, area.b, 0f);
        assertTrue(followed.expirationTime >= before + 300_000);
    }
}
