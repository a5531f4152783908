/*
 * Runs Requests end to end against a local HTTP server that decodes the Thrift MVArrivalsRequest
 * the client sends and writes back a prepared MVArrivalsResponse. setUp starts the server, points
 * the secured app server URL resource at it and builds the request and metro contexts. Each test
 * sets answer before calling execute, because handle reads it on the server thread. The fields
 * received and answer are volatile, so the test thread sees what the server thread wrote. The
 * assertions check both the request the client encoded and the TransitLineArrivals it built from
 * the reply.
 */
package arrivals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVStopLineIds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

import config.AppConfiguration;

/**
 * A line's arrivals at a stop as the trip notification asks for them, from a stand-in app server on
 * this machine (the secured app server address that the string resources give points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private HttpServer http;
    private RequestContext requestContext;
    private MetroContext metroContext;
    /** What the stand-in server read and answers. */
    private volatile MVArrivalsRequest received;
    private volatile MVArrivalsResponse answer;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        // HttpServer matches contexts by path prefix, so any service path the client adds after
        // /services/ still reaches handle.
        http.createContext("/services/", this::handle);
        http.start();
        String url = LocalServer.url(http, "/services/");
        Context context = LocalServer.contextWithUrl(url, R.string.server_path_app_server_secured_url);
        requestContext = new RequestContext(context, null, null);
        // ServerId 12 is the metro id that the test later expects to find in the encoded request.
        metroContext = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null,
                new Polylon(Collections.emptyList(), 0f)));
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /**
     * Reads the request body with the binary Thrift protocol and stores it in received. It
     * serializes answer into a buffer first, so the exact length can be sent with status 200. A
     * Thrift read or write failure answers 500 with no body, and the finally block closes the
     * exchange in every case.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            MVArrivalsRequest request = new MVArrivalsRequest();
            request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            received = request;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            answer.write(new TBinaryProtocol(new TIOStreamTransport(out)));
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
        } catch (TException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * A positive realTime also sets the real-time estimate and marks that field as set, so Thrift
     * treats the value as present. Zero or a negative value leaves the arrival static, and
     * cancelled sets the CANCELLED status.
     */
    private static MVArrival arrival(long staticTime, long realTime, boolean cancelled) {
        MVArrival arrival = new MVArrival(staticTime, 1L, 2, 3, 9);
        if (realTime > 0) {
            arrival.rtEtdUTC = realTime;
            arrival.setRtEtdUTCIsSet(true);
        }
        if (cancelled) {
            arrival.status = MVArrivalStatus2.CANCELLED;
        }
        return arrival;
    }

    private Requests request(boolean realTime) {
        TransitLineArrivalsOptions options = new TransitLineArrivalsOptions();
        options.includeRealTime = realTime;
        return new Requests(requestContext, metroContext, new AppConfiguration(Collections.emptyMap()),
                new ArrayList<>(Collections.singletonList(new ServerId(40))),
                new ArrayList<>(Collections.singletonList(new ServerId(7))), options);
    }

    @Test
    public void stopAnswerBecomesTheLineArrivalsInTimeOrder() throws Exception {
        MVLineArrivals line = new MVLineArrivals(40);
        // A late static departure, one whose real time runs ahead of both, and a cancelled one.
        line.arrivals = Arrays.asList(arrival(600_000L, 0, false), arrival(900_000L, 300_000L, false),
                arrival(700_000L, 0, true));
        answer = new MVArrivalsResponse(7, 20000, Collections.singletonList(line), 12);

        // The server thread fills received before it sends the reply, so once execute has returned
        // received holds the decoded request.
        TransitLineArrivals arrivals = request(true).execute().arrivals;

        // The request carries one requested-arrivals entry, and its ids hold the stop and line
        // pair.
        MVStopLineIds pair = received.requestedArrivals.get(0).ids.getStopLineIds().get(0);
        assertEquals(7, pair.stopId);
        assertEquals(40, pair.lineId);
        assertEquals(12, received.requestedArrivals.get(0).metroId);
        assertTrue(received.conf.includeRealTime);
        assertEquals(new ServerId(7), arrivals.stopId);
        assertEquals(new ServerId(40), arrivals.lineId);
        List<Time> times = arrivals.schedule.times;
        // Times are ordered by the shown time. The second arrival's real time of 300_000 comes
        // before the static 600_000 and the cancelled 700_000, so it is first even though its
        // static time of 900_000 is the latest.
        assertEquals(Arrays.asList(300_000L, 600_000L, 700_000L),
                Arrays.asList(times.get(0).getTimeMillis(), times.get(1).getTimeMillis(), times.get(2).getTimeMillis()));
        assertTrue(times.get(0).isRealTime());
        // The scheduled 900_000 is kept alongside the real-time value that is shown.
        assertEquals(900_000L, times.get(0).getStaticTimeMillis());
        assertFalse(times.get(1).isRealTime());
        assertTrue(times.get(2).isCanceled());
    }

    @Test
    public void stopAnswerWithoutLinesGivesNoArrivals() throws Exception {
        answer = new MVArrivalsResponse(7, 20000, new ArrayList<>(), 12);

        // With no lines in the reply, execute gives arrivals as null rather than an empty
        // schedule.
        assertNull(request(false).execute().arrivals);
        assertFalse(received.conf.includeRealTime);
    }
}
