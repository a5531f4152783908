package fentetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixCancelRideRequest;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * A ride's cancel, run as a Callable against a stand-in app server. The app names no api path of
 * its own for it (its caller passes one), so the test passes the ride cancel path.
 */
@RunWith(RobolectricTestRunner.class)
public class FenteTixCancelRideRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FenteTixCancelRideRequest request() {
        FenteTixCancelRideRequest request = new FenteTixCancelRideRequest(server.requestContext(), R.string.server_path_app_server_url,
                R.string.api_path_tod_cancel_ride_request, true, FenteTixCancelRideResponse.class);
        request.protocolRequest = new MVFenteTixCancelRideRequest();
        return request;
    }

    @Test
    public void cancelAnsweredByTheServerSucceeds() throws Exception {
        server.serve(R.string.api_path_tod_cancel_ride_request, new MVFenteTixCancelRideRequest(), null);

        FenteTixCancelRideResponse response = (FenteTixCancelRideResponse) request().call();

        assertEquals(200, response.responseCode);
    }

    @Test
    public void cancelTheServerDoesNotKnowFails() {
        assertThrows(IOException.class, () -> request().call());
    }
}
