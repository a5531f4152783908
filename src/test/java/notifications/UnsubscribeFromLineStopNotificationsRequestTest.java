/*
 * Checks that an unsubscribe request for a line at a stop sends both ids to the secured app
 * server's path and gets a 200 answer. The ThriftStandIn is built fresh in setUp and stopped in
 * tearDown, and the test registers its API path before running the request.
 */
package notifications;

import static org.junit.Assert.assertEquals;

import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.notifications.MVUnsubscribeFromLineStopUserNotificationsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** Stopping a line's notifications at a stop, sent to a stand-in secured app server. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeFromLineStopNotificationsRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lineAndStopAreSent() throws Exception {
        MVUnsubscribeFromLineStopUserNotificationsRequest sent = new MVUnsubscribeFromLineStopUserNotificationsRequest();
        // sent starts empty and is compared only after run, so the test relies on serve filling it
        // with the body the request delivered.
        server.serve(R.string.api_path_unsubscribe_to_notifications, sent, null);

        UnsubscribeFromLineStopNotificationsResponse response = new UnsubscribeFromLineStopNotificationsRequest(
                server.requestContext(), new ServerId(31), new ServerId(402)).run();

        assertEquals(200, response.responseCode);
        // The two ServerIds passed to the request, 31 and 402, must arrive in that order.
        assertEquals(new MVUnsubscribeFromLineStopUserNotificationsRequest(31, 402), sent);
    }
}
