/*
 * The walking-path request to a stop is exercised against a Thrift server run by the test. Each
 * test registers a request object and a reply under the walking polyline path. It then runs
 * MelriVioRequest and checks two things: the fields that serve filled into the request object, and
 * the response built from the reply. The server is created before each test and stopped after it.
 */
package melrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVGpsLocation;
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVio;
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVioRequest;
import com.telmezo.cytadex.protocol.tripplanner.MVStopIdLoaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** The walking path to a stop that the stop's map asks for, from a stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class MelriVioRequestTest {

    /**
     * A new server for each test, so replies from one test never reach another.
     */
    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        // The server takes the place of the address in the app server URL resource.
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        // Stopped after every test, even a failing one.
        server.stop();
    }

    /**
     * Builds a location whose only set fields are latitude and longitude.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void pathToAStopIsSentFromTheLocationAndItsPolylineRead() throws Exception {
        MVMelriVioRequest sent = new MVMelriVioRequest();
        MVMelriVio reply = new MVMelriVio();
        reply.polyline = "_p~iF~ps|U_ulLnnqC";
        reply.pathwayId = 5;
        // Thrift records presence separately for primitive fields. Without the isSet flag the
        // pathway id would read as absent and the response would leave it null.
        reply.setPathwayIdIsSet(true);
        // The assertions read sent afterwards, so serve fills it with the request it receives.
        server.serve(R.string.api_path_walking_polyline_request_path, sent, reply);

        MelriVioResponse response = new MelriVioRequest(server.requestContext(), location(32.5, 34.75), new ServerId(77)).run();

        // Degrees travel as integers scaled by 10^6: 32.5 becomes 32500000.
        assertEquals(32500000, sent.origin.latLon.latitude);
        assertEquals(34750000, sent.origin.latLon.longitude);
        // A ServerId destination is sent as a stop-id location.
        assertEquals(MVStopIdLoaction.ofStopId(77), sent.destination);
        assertEquals(2, response.polyline.getPointCount());
        assertEquals(new ServerId(5), response.pathwayId);
    }

    @Test
    public void answerWithoutPathLeavesPolylineAndPathwayUnset() throws Exception {
        MVMelriVioRequest sent = new MVMelriVioRequest();
        server.serve(R.string.api_path_walking_polyline_request_path, sent, new MVMelriVio());

        // A Location destination is sent as a GPS location. Its latitude of 32.6 appears below as
        // 32600000.
        MelriVioResponse response = new MelriVioRequest(server.requestContext(), location(32.5, 34.75), location(32.6, 34.8)).run();

        assertEquals(32600000, ((MVGpsLocation) sent.destination.getFieldValue()).latLon.latitude);
        // With neither field set in the reply, the response carries nulls rather than empty
        // values.
        assertNull(response.polyline);
        assertNull(response.pathwayId);
    }
}
