package app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBEstimatedLine;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBQrCodeEstimation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesResponse;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The transit lines a stand-in app server estimates near the rider, read into QR code estimations.
 * Nothing in the app names this request's path (its caller gives it), so the test hands it an
 * activation path.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTransitTypesRequestTest {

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
    public void estimatedLinesAreReadWithTheirQrCodesAndNoReasonLeftNull() throws Exception {
        MVPTBEstimatedLine line = new MVPTBEstimatedLine();
        line.lineGroupId = 12;
        line.setLineGroupIdIsSet(true);
        line.lineId = 34;
        line.setLineIdIsSet(true);
        line.confidenceLevel = 0.75;
        line.setConfidenceLevelIsSet(true);
        // The test expects this reply to read back with getShouldSkipScan true and
        // getNoResultReason null, since no reason is ever set on it.
        MVPtbGetNearByTransitTypesResponse reply = new MVPtbGetNearByTransitTypesResponse(true);
        reply.estimations = Arrays.asList(new MVPTBQrCodeEstimation(line, Arrays.asList("QR-1", "QR-2"), "wifi"));
        // The request takes its path from its caller, so any served path works as long as the
        // constructor at 674 names the same resource.
        server.serve(R.string.api_path_get_activation_price, new MVPtbGetNearByTransitTypesRequest(), reply);

        NearbyTransitTypesRequest request = new NearbyTransitTypesRequest(server.requestContext(),
                R.string.server_path_app_server_url, R.string.api_path_get_activation_price, true,
                NearbyTransitTypesResponse.class);
        // The body is set before run; the request object handed to serve is what the server fills
        // from it.
        request.setBody(new MVPtbGetNearByTransitTypesRequest());
        NearbyTransitTypesResponse response = request.run();

        MotQrCodeEstimation estimation = response.getQrCodeEstimations().get(0);
        // The int ids 12 and 34 come back wrapped as ServerId values, which compare equal to new
        // ServerId instances.
        assertEquals(new ServerId(12), estimation.getEstimatedLine().lineGroupId);
        assertEquals(new ServerId(34), estimation.getEstimatedLine().lineId);
        // A delta of 0.0 demands that 0.75 comes through the double field unchanged.
        assertEquals(0.75, estimation.getEstimatedLine().confidenceLevel, 0.0);
        assertEquals(Arrays.asList("QR-1", "QR-2"), estimation.getQrCodes());
        assertEquals("wifi", estimation.getSource());
        assertNull(response.getNoResultReason());
        assertTrue(response.getShouldSkipScan());
    }
}
