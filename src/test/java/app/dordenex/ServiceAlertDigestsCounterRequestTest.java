/*
 * Runs ServiceAlertDigestsCounterRequest after first writing a seen time to its shared
 * preferences, against a local HTTP server that counts every request and answers a count of 4 once
 * the unanswered ones are used up. A seen time of now is answered locally with 0 and no request. A
 * seen time two days back goes to the server. A seen time of 0 with two closed connections shows
 * the request being sent again. The request counter is shared between the server's handler and the
 * test.
 */
package app.dordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.dordeNex.MVGetMetroNonGoodDordeNexCountResponse;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The count of service alerts that are not good: answered by the request itself (createLocalResponses)
 * once the user has seen the alerts today, else by the CDN, here a stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAlertDigestsCounterRequestTest {

    private HttpServer cdn;
    /**
     * An AtomicInteger, because the server's handler increments it while the test thread reads it.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /** How many requests the stand-in leaves unanswered (closing the connection) before it answers. */
    private int unanswered;
    private Context context;

    @Before
    public void setUp() throws IOException {
        cdn = LocalServer.create();
        cdn.createContext("/cdn/", exchange -> {
            // Requests numbered 1 up to unanswered are closed with no response. When unanswered is
            // 0, the first request is answered.
            if (requests.incrementAndGet() <= unanswered) {
                exchange.close();
                return;
            }
            MVGetMetroNonGoodDordeNexCountResponse response = new MVGetMetroNonGoodDordeNexCountResponse();
            response.count = 4;
            // count is a Thrift int, so its isSet flag is raised too.
            response.setCountIsSet(true);
            LocalServer.answer(exchange, response);
        });
        cdn.start();
        String cdnUrl = LocalServer.url(cdn, "/cdn/");
        context = LocalServer.contextWithUrl(cdnUrl, R.string.server_path_cdn_server_url);
    }

    @After
    public void tearDown() {
        cdn.stop(0);
    }

    private ServiceAlertDigestsCounterRequest request() {
        return new ServiceAlertDigestsCounterRequest(new RequestContext(context, null, null), R.string.server_path_cdn_server_url,
                R.string.api_path_service_alert_digests_count, false, NonGoodDordeNexCountParser.class);
    }

    private void seenAt(long time) {
        // Writes through the request's own seenTime field into the preference file the request
        // reads, so the test and the request use the same file and key.
        ServiceAlertDigestsCounterRequest.seenTime.set(context.getSharedPreferences("service_alert_digests_counter", Context.MODE_PRIVATE), time);
    }

    @Test
    public void alertsSeenTodayAreCountedAsNoneWithoutAskingTheServer() throws Exception {
        seenAt(System.currentTimeMillis());

        ServiceAlertDigestsCounterRequest request = request();
        NonGoodDordeNexCountParser result = request.run();

        assertEquals(0, result.count);
        assertTrue(request.handledLocally);
        assertEquals(0, requests.get());
    }

    @Test
    public void alertsSeenOnAnotherDayAreCountedByTheServer() throws Exception {
        // Two days back is 172,800,000 ms, which always falls on an earlier calendar day than now,
        // so the request must go to the server.
        seenAt(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);

        ServiceAlertDigestsCounterRequest request = request();
        NonGoodDordeNexCountParser result = request.run();

        assertEquals(4, result.count);
        assertFalse(request.handledLocally);
        // Exactly one request reached the server, so an answered request is not sent again.
        assertEquals(1, requests.get());
    }

    @Test
    public void countRequestThatCannotReachTheServerIsSentOnceMore() throws Exception {
        // Time 0 is long before today, so the request asks the server.
        seenAt(0L);
        // HttpURLConnection itself sends a request twice when the connection closes unanswered;
        // the request's own second sending gets the answer.
        unanswered = 2;

        NonGoodDordeNexCountParser result = request().run();

        assertEquals(4, result.count);
        // Three requests in all: the two closed ones and the answered one. With unanswered at 2,
        // the third request is the first to get the count of 4.
        assertEquals(3, requests.get());
    }
}
