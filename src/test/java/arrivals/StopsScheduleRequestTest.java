/*
 * Drives StopsScheduleRequest against a local HTTP server that decodes the Thrift
 * MVStopArrivalsRequest and replies with a prepared MVArrivalsResponse. setUp routes the secured
 * app server URL resource to that server. Each test sets answer before calling fetch, and handle
 * records the decoded request in received. The checks cover the stop ids and options that were
 * sent, the stop's combined schedule and, when lines info is requested, a schedule for each line.
 */
package arrivals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVStopArrivalsRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * A stop's departures as the stop sheet asks for them, from a stand-in app server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StopsScheduleRequestTest {

    private HttpServer http;
    private RequestContext requestContext;
    private volatile MVStopArrivalsRequest received;
    private volatile MVArrivalsResponse answer;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        // Prefix matching sends every path under /services/ to handle.
        http.createContext("/services/", this::handle);
        http.start();
        Context context = LocalServer.contextWithUrl(LocalServer.url(http, "/services/"),
                R.string.server_path_app_server_secured_url);
        requestContext = new RequestContext(context, null, null);
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /**
     * Decodes the request and keeps it in received, then serializes answer into a buffer so its
     * length is known before the 200 headers go out. A Thrift error gives 500 with no body, and
     * the exchange is always closed.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            MVStopArrivalsRequest request = new MVStopArrivalsRequest();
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
     * Asks for stop 7 only, and linesInfo sets includeLinesInfo. Real time is never switched on
     * here, which the assertion on received.conf.includeRealTime relies on.
     */
    private StopsScheduleResponse fetch(boolean linesInfo) throws Exception {
        TransitLineArrivalsOptions options = new TransitLineArrivalsOptions();
        options.includeLinesInfo = linesInfo;
        return new StopsScheduleRequest(requestContext, null, null,
                new ArrayList<>(Collections.singletonList(new ServerId(7))), options).execute();
    }

    @Test
    public void stopAnswerGivesTheStopScheduleAndEachLinesSchedule() throws Exception {
        MVLineArrivals bus = new MVLineArrivals(40);
        bus.arrivals = Arrays.asList(new MVArrival(600_000L, 1L, 2, 3, 9), new MVArrival(900_000L, 1L, 2, 3, 9));
        MVLineArrivals tram = new MVLineArrivals(41);
        tram.arrivals = Collections.singletonList(new MVArrival(700_000L, 1L, 2, 3, 9));
        answer = new MVArrivalsResponse(7, 20000, Arrays.asList(bus, tram), 12);

        StopsScheduleResponse response = fetch(true);

        assertEquals(Collections.singletonList(7), received.stopIds);
        assertFalse(received.conf.includeRealTime);
        assertEquals(new ServerId(7), response.arrivals.stopId);
        assertEquals(3, response.arrivals.schedule.times.size());
        assertEquals(700_000L, response.arrivals.schedule.times.get(1).getTimeMillis());
        assertEquals(2, response.lineSchedules.get(new ServerId(40)).times.size());
        // Each time in a line schedule records the line it belongs to.
        assertEquals(new ServerId(41), response.lineSchedules.get(new ServerId(41)).times.get(0).lineId);
    }

    @Test
    public void stopWithoutArrivalsGivesAnEmptyScheduleAndNoLines() throws Exception {
        answer = new MVArrivalsResponse(7, 20000, new ArrayList<>(), 12);

        StopsScheduleResponse response = fetch(false);

        // An answer without lines still gives a non-null, empty stop schedule, while lineSchedules
        // is null for this answer with lines info off.
        assertTrue(response.arrivals.schedule.times.isEmpty());
        assertNull(response.lineSchedules);
    }
}
