/*
 * A test that runs MetroAreasByIdRequest against a ThriftStandIn on the plain app server URL. ask
 * serves a reply on the find-metro path, sends a request body for ids 5 and 7 and returns the
 * parsed response. The test calls ask twice, once with two areas and once with a reply that has no
 * list.
 */
package selveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.users.MVGetMetroAreasByIdRequest;
import com.telmezo.cytadex.protocol.users.MVGetMetroAreasByIdResponse;
import com.telmezo.cytadex.protocol.users.MVMetroArea;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The metro areas a stand-in app server gives for their ids, read into a map by id (an answer
 * without any, an empty map). Nothing in the app names this request's path (its caller gives it),
 * so the test hands it the find-metro path.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroAreasByIdRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MetroAreasByIdResponse ask(MVGetMetroAreasByIdResponse reply) throws Exception {
        // The empty request object is passed to serve along with the reply; this test does not
        // check what it receives.
        server.serve(R.string.api_path_find_metro, new MVGetMetroAreasByIdRequest(), reply);
        MetroAreasByIdRequest request = new MetroAreasByIdRequest(server.requestContext(), R.string.api_path_find_metro,
                true, MetroAreasByIdResponse.class);
        request.setBody(new MVGetMetroAreasByIdRequest(Arrays.asList(5, 7)));
        return request.run();
    }

    private static MVMetroArea area(int id, String name) {
        MVMetroArea area = new MVMetroArea();
        area.id = id;
        // id is a primitive, so its isset flag is set for Thrift to count it as present.
        area.setIdIsSet(true);
        area.name = name;
        // The keyword is the lowercased name, so "Orlando" gives the keyword "orlando" that the
        // assertion expects.
        area.keywords = Arrays.asList(name.toLowerCase());
        return area;
    }

    @Test
    public void metroAreasAreKeyedByTheirIds() throws Exception {
        MVGetMetroAreasByIdResponse reply = new MVGetMetroAreasByIdResponse();
        reply.metroAreas = Arrays.asList(area(5, "Jacksonville"), area(7, "Orlando"));

        MetroAreasByIdResponse response = ask(reply);

        // Two areas give two entries, keyed ServerId(5) and ServerId(7).
        assertEquals(2, response.metroAreasById.size());
        assertEquals("Jacksonville", response.metroAreasById.get(new ServerId(5)).name);
        assertEquals(Arrays.asList("orlando"), response.metroAreasById.get(new ServerId(7)).keywords);
        // A reply whose metroAreas field is never set still gives an empty map rather than a
        // failure.
        assertTrue(ask(new MVGetMetroAreasByIdResponse()).metroAreasById.isEmpty());
    }
}
