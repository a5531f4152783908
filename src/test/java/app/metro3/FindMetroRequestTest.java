/*
 * Each test starts a ThriftStandIn for the app server URL resource and stops it afterwards. serve
 * registers a reply for a path resource and fills the given request object with what the client
 * sends, which is why the test reads the sent location after run. One test sends two requests, the
 * first answered with a supported location and the second with an unsupported one.
 */
package app.metro3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.metroinfo.MVFindMetroByLocationRequest;
import com.telmezo.cytadex.protocol.metroinfo.MVFindMetroByLocationResponse;
import com.telmezo.cytadex.protocol.metroinfo.MVUnsupportedLocation;
import com.telmezo.cytadex.protocol.users.MVMetroArea;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The metro that a stand-in app server finds for a location: the answer is a union, a supported
 * location's metro area or an unsupported location (no metro). Nothing in the app sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMetroRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void supportedLocationGivesItsMetroAndAnUnsupportedOneNone() throws Exception {
        MVMetroArea area = new MVMetroArea();
        area.id = 5;
        area.setIdIsSet(true);
        area.name = "Jacksonville";
        MVFindMetroByLocationRequest sent = new MVFindMetroByLocationRequest();
        // sent starts empty; the request's coordinates show up in it only once run at 408 has gone
        // out.
        server.serve(R.string.api_path_find_metro, sent, MVFindMetroByLocationResponse.supportedLocation(area));

        // The LatLonE6 parts travel unchanged: 30332000 becomes location.latitude and -81655000
        // becomes location.longitude.
        FindMetroResponseHandler found = new FindMetroRequest(server.requestContext(), new LatLonE6(30332000, -81655000)).run();

        assertEquals(30332000, sent.location.latitude);
        assertEquals(-81655000, sent.location.longitude);
        assertEquals(new ServerId(5), found.metroArea.getServerId());
        assertEquals("Jacksonville", found.metroArea.name);
        // The area's keywords were never set, yet they read back as an empty list, not null.
        assertEquals(Collections.emptyList(), found.metroArea.keywords);

        // A second serve on the same path gives the next request the other branch of the union, an
        // MVUnsupportedLocation.
        server.serve(R.string.api_path_find_metro, new MVFindMetroByLocationRequest(),
                MVFindMetroByLocationResponse.unsupportedLocation(new MVUnsupportedLocation()));
        // An unsupported location leaves the handler's metroArea null, with no exception.
        assertNull(new FindMetroRequest(server.requestContext(), new LatLonE6(0, 0)).run().metroArea);
    }
}
