/*
 * Sends a micro-mobility action request to a ThriftStandIn server on the secured app-server path
 * and checks how FenteTixActionResponse reads the Thrift reply. The server is created before each
 * test and stopped after it. serve registers the reply for one api path and fills the given struct
 * with the request body it receives, so the test can compare it with what was sent.
 */
package fentetix;

import static org.junit.Assert.assertEquals;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVExternalAppData;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionRequest;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResponse;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResult;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResultDeepLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * A micro-mobility ride's action sent to a stand-in app server on 127.0.0.1: the answer's result
 * union is read as its deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class FenteTixActionResponseTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        // Created with the same server path resource that the request uses below.
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsTheResultsDeepLinkAndToast() throws Exception {
        // Ride 5 with the action unlock, the body the server must receive unchanged.
        MVFenteTixActionRequest body = new MVFenteTixActionRequest(5, "unlock");
        MVFenteTixActionResultDeepLink deepLink = new MVFenteTixActionResultDeepLink();
        deepLink.link = new MVExternalAppData("com.example.scooters", "scooters://ride/7");
        MVFenteTixActionResponse reply = new MVFenteTixActionResponse();
        // The result is a Thrift union with its deepLink branch set, which the response exposes as
        // action.link.
        reply.result = MVFenteTixActionResult.deepLink(deepLink);
        reply.toast = "Unlocked";
        MVFenteTixActionRequest received = new MVFenteTixActionRequest();
        server.serve(R.string.api_path_micro_mobility_purchase_action, received, reply);

        // Uses the same server path and api path as the registration, so the call reaches the
        // served reply; true is passed as given.
        FenteTixActionRequest request = new FenteTixActionRequest(server.requestContext(),
                R.string.server_path_app_server_secured_url, R.string.api_path_micro_mobility_purchase_action,
                true, FenteTixActionResponse.class);
        request.setRequestBody(body);
        // call() runs on the test thread and returns the parsed response.
        FenteTixActionResponse response = (FenteTixActionResponse) request.call();

        assertEquals("com.example.scooters", response.action.link.getApplicationId());
        assertEquals("scooters://ride/7", response.action.link.getDeepLink().toString());
        assertEquals("Unlocked", response.toast);
        // Thrift structs compare by field values, so this checks the body arrived intact.
        assertEquals(body, received);
    }
}
