/*
 * Checks that a push-received report posted to the app server's push-received path comes back with
 * HTTP 200. Each test starts a ThriftStandIn on the app server URL resource in setUp and stops it
 * in tearDown, and the request is built against that server's request context.
 */
package app.push;

import static org.junit.Assert.assertEquals;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.carpool.MVPushReceivedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** The push received report, posted to a stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class PushReceivedRequestTest {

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
    public void reportIsPostedToThePushReceivedPath() throws Exception {
        // The path is served before the request runs, because run() returns only once it has a
        // response whose code can be read.
        server.serve(R.string.api_path_push_received_request, new MVPushReceivedRequest(), null);
        PushReceivedRequest request = new PushReceivedRequest(server.requestContext(), R.string.server_path_app_server_url,
                R.string.api_path_push_received_request, true, PushReceivedRequestBuilder.class);
        // An empty protocol message is enough, since only the response code is asserted and not
        // the body sent.
        request.protocolRequest = new MVPushReceivedRequest();

        PushReceivedRequestBuilder response = request.run();

        assertEquals(200, response.responseCode);
    }
}
