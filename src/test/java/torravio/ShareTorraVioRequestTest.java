package torravio;

import static org.junit.Assert.assertEquals;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioRequest;
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * A navigation's share message, asked of a stand-in app server. The app names no api path of its
 * own for it (its caller passes one), so the test passes the share link path.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTorraVioRequestTest {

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
    public void shareMessageIsReadAsTheLink() throws Exception {
        server.serve(R.string.api_path_get_share_entity_link, new MVGetShareTorraVioRequest(),
                new MVGetShareTorraVioResponse("Follow my ride: https://share.example/n/4"));
        ShareTorraVioRequest request = new ShareTorraVioRequest(server.requestContext(),
                R.string.api_path_get_share_entity_link, true, ShareTorraVioHandler.class);
        request.protocolRequest = new MVGetShareTorraVioRequest();

        assertEquals("Follow my ride: https://share.example/n/4", request.run().shareLink);
    }
}
