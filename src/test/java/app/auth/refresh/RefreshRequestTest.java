package app.auth.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshRequest;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * A token refresh is never sent again by the request (RefreshRequest.allowsRetry), even when the
 * app server, here a stand-in on 127.0.0.1 that closes every connection unanswered, cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshRequestTest {

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", exchange -> {
            requests.incrementAndGet();
            exchange.close();
        });
        server.start();
        String url = LocalServer.url(server, "/services/");
        context = LocalServer.contextWithUrl(url, R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void refreshThatCannotReachTheServerIsNotSentAgain() throws Exception {
        RefreshRequest request = new RefreshRequest(new RequestContext(context, null, null), R.string.server_path_app_server_secured_url,
                R.string.api_path_account_token_validation, true, RefreshResponseHandler.class);
        request.protocolRequest = new MVValidationTokensRefreshRequest("refresh-1");
        try {
            request.run();
            fail("the server answers nothing");
        } catch (SocketException expected) {
            // HttpURLConnection sends it twice itself; a request that allows retry would make it four.
            assertEquals(2, requests.get());
        }
    }
}
