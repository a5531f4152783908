/*
 * Sends an external payment request to a local Thrift server on the app server url and checks the
 * parsed answer. setUp starts the server and tearDown stops it. The test registers a reply for one
 * api path, builds the request against that same server and path, sets its body, then reads the
 * response.
 */
package app.ticketing5;

import static org.junit.Assert.assertEquals;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ticketingV2.MVAddExternalPaymentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVAddExternalPaymentResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * An external ticket payment added at a stand-in app server. No caller names the request's api path, so
 * the test gives it the external token path.
 */
@RunWith(RobolectricTestRunner.class)
public class AddExternalPaymentRequestTest {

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
    public void theReturnedPaymentDataIsKept() throws Exception {
        MVAddExternalPaymentResponse reply = new MVAddExternalPaymentResponse();
        reply.paymentData = "pd-42";
        // The request and reply are registered under the api path the request is built with below.
        server.serve(R.string.api_path_external_token, new MVAddExternalPaymentRequest(), reply);
        AddExternalPaymentRequest request = new AddExternalPaymentRequest(server.requestContext(),
                R.string.server_path_app_server_url, R.string.api_path_external_token, true,
                AddExternalPaymentHandler.class);
        request.setBody(new MVAddExternalPaymentRequest());

        // getResponse gives the parsed reply, whose payment data is the server's "pd-42".
        assertEquals("pd-42", request.getResponse().paymentData);
    }
}
