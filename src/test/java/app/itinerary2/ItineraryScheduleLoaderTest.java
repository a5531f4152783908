/*
 * Tests ItineraryScheduleLoader against a local HTTP server. Its handler decodes each body as an
 * MVStopArrivalsRequest, records it in received, and answers with a fixed MVArrivalsResponse, or
 * with 500 once failing is set. setUp points the application's secured app server URL at that
 * server and loads a metro context and an empty AppConfiguration as app data parts. refreshed()
 * gives a fresh loader a two-ride itinerary, calls onRefresh and waits for the request to settle.
 * Each test then reads the loader's cache and earliestTime.
 */
package app.itinerary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVStopArrivalsRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
import org.robolectric.RuntimeEnvironment;

import arrivals.TransitLineArrivals;
import config.AppConfiguration;
import testing.LocalServer;

/**
 * An itinerary's rides refreshed from a stand-in app server on this machine: the loader asks once for
 * the departures at each origin stop, and its cache hands each ride the times of its own line.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryScheduleLoaderTest {

    private HttpServer http;
    /**
     * Written on the server thread and read by the test thread, hence volatile.
     */
    private volatile MVStopArrivalsRequest received;
    /**
     * Set by a test before it refreshes; the handler still records the request, then fails it.
     */
    private volatile boolean failing;
    private final CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        // This handler does not check the path, so any request under /services/ is read as a stop
        // arrivals request.
        http.createContext("/services/", this::handle);
        http.start();
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_secured_url);
        MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null,
                new Polylon(Collections.emptyList(), 0f)));
        load("METRO_CONTEXT", metro);
        load("CONFIGURATION", new AppConfiguration(Collections.emptyMap()));
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /**
     * Registers a loader whose loadLocally returns part, requests the part, and spins until its
     * task completes; there is no time limit, so a part that never completes hangs the test.
     */
    private void load(String partId, Object part) {
        app.appDataManager.registerPart(partId, new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String id) {
                return part;
            }
        });
        app.appDataManager.requestPart(partId);
        while (!app.appDataManager.getTask(partId).isComplete()) {
            Thread.yield();
        }
    }

    /** Stop 100 answers with line 7 at minute 10 and line 8 at minute 5, and asks to be polled in 30 s. */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            MVStopArrivalsRequest request = new MVStopArrivalsRequest();
            request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            received = request;
            if (failing) {
                exchange.sendResponseHeaders(500, -1);
                // The finally block still closes the exchange after this early return.
                return;
            }
            MVLineArrivals line7 = new MVLineArrivals(7);
            line7.arrivals = Collections.singletonList(new MVArrival(600_000L, 1L, 2, 3, 9));
            MVLineArrivals line8 = new MVLineArrivals(8);
            line8.arrivals = Collections.singletonList(new MVArrival(300_000L, 1L, 2, 3, 9));
            MVArrivalsResponse answer = new MVArrivalsResponse(100, 20000, Arrays.asList(line7, line8), 12);
            answer.nextPollingIntervalSecs = 30;
            // The public field is set directly, so its isset flag is raised separately for the
            // field to be written.
            answer.setNextPollingIntervalSecsIsSet();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            answer.write(new TBinaryProtocol(new TIOStreamTransport(out)));
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
        } catch (TException e) {
            // A body that does not decode as a request gets a 400.
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * Builds an already resolved stop ref whose latitude varies with id; the stop has no lines,
     * platforms or pathways.
     */
    private static DbEntityRef<TransitStop> stop(int id) {
        return DbEntityRef.newTransitStopRef(new TransitStop(new ServerId(id), "Stop " + id, null,
                new LatLonE6(32_000_000 + id, 34_000_000), null, Collections.<DbEntityRef<TransitLine>>emptyList(),
                Collections.<DbEntityRef<TransitLine>>emptyList(), Collections.<TransitStopPlatform>emptyList(),
                Collections.<TransitStopPathway>emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN));
    }

    /**
     * A ride on line lineId from stop from to stop to; the line ref has only its server id and no
     * entity.
     */
    private static TransitLineLeg ride(int lineId, int from, int to) {
        return new TransitLineLeg(new Time(0L), new Time(60_000L), new DbEntityRef<>(new ServerId(lineId), null),
                Arrays.asList(stop(from), stop(to)), new Polylon(Collections.emptyList(), 0f), null, null, null, null, null);
    }

    /** Two rides from stop 100, refreshed once; returns when the arrivals request has completed. */
    private ItineraryScheduleLoader refreshed() throws InterruptedException {
        // onCacheChanged is left empty because the tests read loader.cache directly.
        ItineraryScheduleLoader loader = new ItineraryScheduleLoader(app) {
            @Override
            public void onCacheChanged(@NonNull ItineraryCache cache) {
            }
        };
        loader.setItinerary(new Itinerary("guid", new ItineraryMetadata(null, null, 0, null, null, false, false, false,
                false, null, null, null), Arrays.asList(ride(7, 100, 101), ride(8, 100, 102))));
        loader.onRefresh();
        // transitRequest is null once no arrivals request is in flight. Up to 500 rounds of 10 ms
        // (about 5 s) are allowed, and the main looper is idled each round so completions posted
        // there can run. The loader is returned either way.
        for (int i = 0; i < 500 && loader.transitRequest != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }

    @Test
    public void anOriginIsAskedOnceAndEachRideGetsItsLinesTimesFromTheStopsAnswer() throws Exception {
        long before = System.currentTimeMillis();
        ItineraryScheduleLoader loader = refreshed();

        // Both rides leave from stop 100, so the request names that stop only once.
        assertEquals(Collections.singletonList(100), received.stopIds);
        ItineraryScheduleLoader.ItineraryCache cache = loader.cache;
        TransitLineArrivals line7 = cache.getTransitSchedule(new ServerId(7), new ServerId(100), new ServerId(101), null);
        assertEquals(1, line7.schedule.times.size());
        assertEquals(600_000L, line7.schedule.getFirstTime().getTimeMillis());
        TransitLineArrivals line8 = cache.getTransitSchedule(new ServerId(8), new ServerId(100), new ServerId(102), null);
        assertEquals(300_000L, line8.schedule.getFirstTime().getTimeMillis());
        // The stop's answer serves both pairs that leave from it.
        assertEquals(new ServerId(102), cache.transitCache.get("100_102").destinationId);
        // The pair entry holds both lines' times, 2 in all, while each lookup above gave only one,
        // so the line is picked out at lookup.
        assertEquals(2, cache.transitCache.get("100_101").schedule.times.size());
        // The answer's 30 s polling interval puts earliestTime at least 30,000 ms after the test
        // began, and below Long.MAX_VALUE, so a real time was set.
        assertTrue(loader.earliestTime >= before + 30_000L && loader.earliestTime < Long.MAX_VALUE);
        // A wait for line 8 at stop 100, riding to 102, finds that line's times.
        WaitToTransitLineLeg wait = new WaitToTransitLineLeg(new Time(0L), new Time(0L), new Time(0L), new Time(0L),
                new DbEntityRef<>(new ServerId(8), null), stop(100), stop(102),
                new WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, false);
        assertEquals(300_000L, ItineraryFormatter.findSchedule(wait, cache).getFirstTime().getTimeMillis());
    }

    @Test
    public void aFailedRequestLeavesTheCacheEmptyAndTheNextRefreshAPeriodAway() throws Exception {
        // Set before the refresh, so the one request gets a 500.
        failing = true;
        ItineraryScheduleLoader loader = refreshed();

        // The failed request leaves earliestTime at -1.
        assertEquals(-1L, loader.earliestTime);
        assertNull(loader.cache.getTransitSchedule(new ServerId(7), new ServerId(100), new ServerId(101), null));
    }
}
