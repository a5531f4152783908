/*
 * A test that builds a cached trip plan reply holding its original search and two itinerary
 * sections, and serves it on the itinerary request path. TripPlanRequest asks for it by hash, and
 * the test checks both the hash that was sent and the TripPlanParams rebuilt from the reply. place
 * and the search fields set here map one to one onto the asserted parameters.
 */
package selveto;

import static org.junit.Assert.assertEquals;

import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.network.model.ServerId;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import com.telmezo.cytadex.protocol.common.MVLocationType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.tripplanner.MVGetTripPlanInformationRequest;
import com.telmezo.cytadex.protocol.tripplanner.MVLocationTarget;
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanInformationCachedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItineraryUpdate;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionMatchCount;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref;

import java.util.Arrays;
import java.util.EnumSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * A cached trip plan, fetched by its hash from a stand-in app server, rebuilt into the search that
 * made it (ends, time, route type, transport types) and its results, results with nothing in them
 * dropped. Nothing in the app sends it (the external itinerary screen that would is not part of the
 * app).
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlanRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The target is a LatLon descriptor with only a caption, and the caption comes back as the
     * end's title.
     */
    private static MVLocationTarget place(String name) {
        MVLocationDescriptor descriptor = new MVLocationDescriptor();
        descriptor.type = MVLocationType.LatLon;
        descriptor.caption = name;
        MVLocationTarget target = new MVLocationTarget();
        target.location = descriptor;
        return target;
    }

    @Test
    public void cachedPlanGivesItsSearchAndItsNonEmptyResults() throws Exception {
        MVTripPlanRequest search = new MVTripPlanRequest();
        search.fromLocation = place("Home");
        search.toLocation = place("Work");
        search.tripPlanPref = MVTripPlanPref.LeastWalking;
        search.timeType = MVTimeType.Arrival;
        // The time is in epoch milliseconds and is a primitive, so its isset flag is set too.
        search.timeUtc = 1_700_000_000_000L;
        search.setTimeUtcIsSet(true);
        // Marks currentTimeSelected as present with the primitive's default value, false.
        search.setCurrentTimeSelectedIsSet(true);
        search.routeTypes = Arrays.asList(MVRouteType.Bus);
        search.transportTypes = Arrays.asList(MVTripPlanTransportOptionPref.BICYCLE);
        MVTripPlanInformationCachedResponse reply = new MVTripPlanInformationCachedResponse();
        reply.originalRequest = search;
        // The first section is a match count of (3, 2); the second is an itinerary update holding
        // only an id, and the assertions show it adds no result.
        reply.itineraries = Arrays.asList(
                MVTripPlanSectionedResponse.sectionMatchCount(new MVTripPlanSectionMatchCount(3, 2)),
                MVTripPlanSectionedResponse.itineraryUpdate(new MVTripPlanItineraryUpdate("never-sent")));
        MVGetTripPlanInformationRequest sent = new MVGetTripPlanInformationRequest();
        server.serve(R.string.api_path_itinerary_request_path, sent, reply);

        TripPlanParams params = new TripPlanRequest(server.requestContext(), null, null, "plan-hash").run().tripPlanParams;

        assertEquals("plan-hash", sent.hash);
        assertEquals("Home", params.origin.getTitle());
        assertEquals("Work", params.destination.getTitle());
        // The Arrival time type becomes ARRIVE, and the LeastWalking preference becomes the
        // LEAST_WALKING route type.
        assertEquals(TripPlannerTime.Type.ARRIVE, params.time.type);
        assertEquals(1_700_000_000_000L, params.time.time);
        assertEquals(TripPlannerRouteType.LEAST_WALKING, params.routeType);
        // The Bus route type and the BICYCLE transport preference merge into one set of transport
        // types.
        assertEquals(EnumSet.of(TripPlannerTransportType.BUS, TripPlannerTransportType.BICYCLE), params.transportTypes);
        assertEquals(1, params.results.size());
        // The match count's 3 becomes the result's ServerId, and its 2 becomes the Integer paired
        // with it.
        assertEquals(new ServerId(3), params.results.get(0).idPair.first);
        assertEquals(Integer.valueOf(2), params.results.get(0).idPair.second);
    }
}
