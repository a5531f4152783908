/*
 * Runs ItineraryResolver.resolveAll on one worker thread against a local HTTP server whose handler
 * decodes Thrift sync-entities requests and answers with the bicycle stations listed in stations.
 * setUp starts the server, puts a metro context into the application's loaded app data under
 * METRO_CONTEXT, and builds a Context whose server URLs lead to that server. While the worker
 * runs, resolve keeps idling the main looper on the test thread. The handler records each decoded
 * request, so the test can check which entity type and ids the resolver asked for.
 */
package app.itinerary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.gtfs.MVBicycleStop;
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType;
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stored itineraries resolved against the metro entities of a stand-in app server on this machine:
 * a bicycle rental leg names the docking station it starts at (its origin) and the stations near
 * each end; an itinerary is kept, with those stations filled in, only when the server knows them all.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryResolverTest {

    private HttpServer http;
    private Context context;
    private MetroContext metroContext;
    private ExecutorService worker;
    /** The bicycle stations the stand-in server holds. */
    private final Set<Integer> stations = new HashSet<>(Arrays.asList(41, 42, 51));
    /**
     * Written on the server's handler thread and read on the test thread after resolve returns,
     * hence volatile; it keeps only the latest request.
     */
    private volatile MVSyncEntitiesRequest lastEntitiesRequest;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        // Every path under /services/ reaches handle, which answers 404 to all paths except the
        // metro entities items path.
        http.createContext("/services/", this::handle);
        http.start();
        String url = LocalServer.url(http, "/services/");
        CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        MetroAreaInfo metro = new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f));
        metroContext = new MetroContext(metro);
        app.appDataManager.loadedData.put("METRO_CONTEXT", metroContext);
        context = LocalServer.contextWithUrl(url, R.string.server_path_app_server_url, R.string.server_path_cdn_server_url);
        // A single worker thread runs resolveAll, so the test thread stays free to idle the main
        // looper while it waits.
        worker = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        http.stop(0);
    }

    private static LocationDescriptor station(int id) {
        return new LocationDescriptor(LocationDescriptor.LocationType.BICYCLE_STOP, LocationDescriptor.SourceType.EXTERNAL,
                new ServerId(id), null, "Station " + id, null, new LatLonE6(-36848000, 174763000), null, null, null);
    }

    /**
     * Builds a one-leg itinerary with guid "rental-<fromStation>": the rental leg starts at
     * station(fromStation), ends at bare coordinates, and holds one origin-nearby station ref with
     * id nearStart and no entity yet.
     */
    private static Itinerary rental(int fromStation, int nearStart) {
        LocationDescriptor to = LocationDescriptor.fromCoordinates(new LatLonE6(-36850000, 174770000));
        BicycleRentalLeg leg = new BicycleRentalLeg(new Time(1_000_000L), new Time(1_600_000L), station(fromStation), to,
                new Polylon(Collections.emptyList(), 0f), null, null, Collections.emptyList(),
                Collections.singletonList(new DbEntityRef<BicycleStop>(new ServerId(nearStart), null)), Collections.emptyList(), null);
        ItineraryMetadata metadata = new ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null);
        return new Itinerary("rental-" + fromStation, metadata, Collections.singletonList(leg));
    }

    private List<Itinerary> resolve(Itinerary... itineraries) throws Exception {
        // The cast selects the Callable overload of submit, so the Future carries the resolved
        // list.
        Future<List<Itinerary>> future = worker.submit((Callable<List<Itinerary>>) () ->
                ItineraryResolver.resolveAll(new RequestContext(context, null, null), metroContext, Arrays.asList(itineraries)));
        // Idles the main looper every 5 ms until the worker finishes; there is no time limit, so a
        // resolve that never returns blocks the test.
        while (!future.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void keepsTheItinerariesWhoseStationsTheServerKnowsWithTheStationsFilledIn() throws Exception {
        Itinerary known = rental(41, 42);
        // Start station 43 is missing from stations while nearby station 51 is held, so this
        // itinerary has exactly one unknown station.
        Itinerary unknownStart = rental(43, 51);

        List<Itinerary> resolved = resolve(known, unknownStart);

        assertEquals(Collections.singletonList(known), resolved);
        MVSyncEntityRequest asked = lastEntitiesRequest.entityRequests.get(0);
        assertEquals(MVSyncEntityType.BicycleStop, asked.entityType);
        // A single request carried the ids from both itineraries, start and nearby stations alike;
        // comparing them as sets ignores order and repeats.
        assertEquals(new HashSet<>(Arrays.asList(41, 42, 43, 51)), new HashSet<>(asked.ids));
        BicycleRentalLeg leg = (BicycleRentalLeg) resolved.get(0).legs.get(0);
        assertTrue(leg.getStartStop().isResolved());
        assertEquals("Station 41", leg.getStartStop().get().name);
        // Two calls return the very same object, so the resolved stop is kept by the leg and not
        // rebuilt on each call.
        assertSame(leg.getStartStop(), leg.getStartStop());
        // The nearby ref was built with no entity and now carries station 42.
        assertEquals(new ServerId(42), leg.originNearbyStopRefs.get(0).get().getServerId());
    }

    /** Stands in for the app server's metro entities items request: each asked bicycle station it holds. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        // The context path is /services/, so every request path starts with it, and the rest is
        // compared with the string resource below.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TBinaryProtocol protocol = new TBinaryProtocol(new TIOStreamTransport(out));
        try {
            // The entities that an itinerary may lack are asked for as sync items.
            if (!path.equals(context.getString(R.string.api_path_migrate_metro_entities_items_request_path))) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            MVSyncEntitiesRequest request = new MVSyncEntitiesRequest();
            request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            // The request is recorded before any answer is written, so the test can see it even
            // when none of the asked stations is held.
            lastEntitiesRequest = request;
            for (MVSyncEntityRequest entityRequest : request.entityRequests) {
                for (Integer id : entityRequest.ids) {
                    // Ids of other entity types, and stations not in stations, get no entry at
                    // all; leaving them out is what makes station 43 unknown in the test.
                    if (entityRequest.entityType == MVSyncEntityType.BicycleStop && stations.contains(id)) {
                        MVBicycleStop stop = new MVBicycleStop();
                        stop.stopId = id;
                        // Assigning the public field leaves Thrift's isset flag for stopId clear,
                        // so the flag is raised by hand.
                        stop.setStopIdIsSet(true);
                        stop.name = "Station " + id;
                        stop.location = new MVLatLon(-36848000, 174763000);
                        // Each held station is written as its own MVSyncEntityResponse struct, one
                        // after another in the same body.
                        new MVSyncEntityResponse(MVSyncEntityType.BicycleStop, MVSyncedEntity.bicycleStop(stop)).write(protocol);
                    }
                }
            }
        } catch (TException e) {
            // The HttpHandler method may only throw IOException, so Thrift errors are wrapped in
            // one.
            throw new IOException(e);
        }
        byte[] bytes = out.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        // When no station is held the body is empty, and -1 is sent because a length of 0 would
        // make HttpServer switch to chunked encoding.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
