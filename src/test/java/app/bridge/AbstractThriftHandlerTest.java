/*
 * Checks that a Thrift response read through AbstractThriftHandler leads to a second request for
 * the metro entities that the handler's collectIds names, and that onResult receives both the
 * parsed struct and the fetched entities. setUp starts an in-process HTTP server whose handle
 * method answers three API paths. It also seeds the application's loaded data with a MetroContext
 * and points the app server and CDN URL resources at that server. Each test runs its request on a
 * single worker thread through onWorker, which keeps idling the main looper until the work ends.
 * handle looks patterns up in the patterns map that a test fills beforehand, and it keeps the last
 * entities request it decoded so the test thread can inspect what was sent.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;
import app.metro3.MetroRevisionRequest;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitPattern;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern;
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType;
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.thrift.TBase;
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
 * Thrift responses read through AbstractThriftHandler from a stand-in app server on this machine:
 * the metro entities that a response names are fetched from the server (the app server's metro
 * entities request) and handed to onResult with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractThriftHandlerTest {

    /**
     * Created and started in setUp and stopped in tearDown; its "/services/" context sends every
     * request to handle.
     */
    private HttpServer http;
    /**
     * Resolves the app server and CDN URL resources to the local server; handle also reads it to
     * match request paths against the API path string resources.
     */
    private Context context;
    /**
     * A single thread keeps requests off the main thread, which onWorker idles meanwhile;
     * tearDown's shutdownNow interrupts a request that is still running.
     */
    private ExecutorService worker;
    /** The trip patterns the stand-in server holds, by id. */
    private final Map<Integer, MVTripPattern> patterns = new HashMap<>();
    /**
     * Written by the server's thread in handle and read by the test thread after onWorker returns,
     * so volatile makes the write visible; it stays null if no entities request ever arrived.
     */
    private volatile MVSyncEntitiesRequest lastEntitiesRequest;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        http.createContext("/services/", this::handle);
        http.start();
        String url = LocalServer.url(http, "/services/");
        CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
        // Metro area 12 goes into the loaded data under METRO_CONTEXT before any request runs; the
        // revision test asks for the same id 12.
        MetroAreaInfo metro = new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f));
        app.appDataManager.loadedData.put("METRO_CONTEXT", new MetroContext(metro));
        context = LocalServer.contextWithUrl(url, R.string.server_path_app_server_url, R.string.server_path_cdn_server_url);
        // The entities are fetched on a worker thread, never on the main one.
        worker = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        http.stop(0);
    }

    /**
     * Only the id and stop ids are set; setTripPatternIdIsSet marks the primitive id as present so
     * Thrift writes it. Called with no stop ids, as handle does, stopIds becomes an empty
     * fixed-size list rather than null.
     */
    private static MVTripPattern pattern(int id, Integer... stopIds) {
        MVTripPattern pattern = new MVTripPattern();
        pattern.tripPatternId = id;
        pattern.setTripPatternIdIsSet(true);
        pattern.stopIds = Arrays.asList(stopIds);
        return pattern;
    }

    /**
     * There is no timeout, so a call that never finishes keeps this loop spinning; the 5 ms sleep
     * only spaces out the looper idles.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        Future<T> future = worker.submit(call);
        // The main looper runs what the fetch hands to the main thread (the configuration part's
        // load) while the worker waits for it.
        while (!future.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        try {
            return future.get();
        } catch (ExecutionException e) {
            // The worker's own exception, such as BadResponseException, is rethrown so tests can
            // catch it by type; a cause that is an Error and not an Exception would fail this cast
            // instead.
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void namedPatternIsFetchedAndHandedToOnResult() throws Exception {
        // The trip answer names only id 70 with no stops, so stops 501 to 503 can reach the
        // handler only through the entities fetch.
        patterns.put(70, pattern(70, 501, 502, 503));

        PatternHandler handler = onWorker(() -> new PatternRequest(new RequestContext(context, null, null), 70).run());

        // Exactly one entity request went out, asking for id 70 as a TripPattern, which comes from
        // the TRANSIT_PATTERN id that collectIds added.
        assertEquals(Collections.singleton(70), lastEntitiesRequest.entityRequests.get(0).ids);
        assertEquals(MVSyncEntityType.TripPattern, lastEntitiesRequest.entityRequests.get(0).entityType);
        // The fetched pattern is indexed by its server id, and its stop refs keep the stored order
        // 501, 502, 503.
        TransitPattern fetched = handler.entities.patterns.get(new ServerId(70));
        assertNotNull(fetched);
        assertEquals(Arrays.asList(new ServerId(501), new ServerId(502), new ServerId(503)),
                ServerId.toServerIds(fetched.stopRefs));
        // getResult is expected to return the very object that onResult received.
        assertSame(handler.getResult(), handler.parsed);
    }

    @Test
    public void unresolvedNamedEntityFailsTheRequest() throws Exception {
        try {
            // No pattern 71 is held, so handle writes nothing for the entities request and the
            // fetch leaves the named id unresolved.
            onWorker(() -> new PatternRequest(new RequestContext(context, null, null), 71).run());
            fail("the server has no pattern 71");
        } catch (BadResponseException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Unable to resolve all metro entities"));
        }
    }

    @Test
    public void unreadableResponseIsBadResponse() throws Exception {
        try {
            // handle answers the revision path with bytes that cannot be read as the expected
            // struct; the empty catch is the passing case.
            onWorker(() -> new MetroRevisionRequest(new RequestContext(context, null, null), new ServerId(12)).run());
            fail("the revision answer is not a Thrift struct");
        } catch (BadResponseException expected) {
        }
    }

    /** Asks for one trip pattern of a line group; the answer names the pattern. */
    public static final class PatternRequest extends ProtocolContext<PatternRequest, PatternHandler> {
        public PatternRequest(RequestContext requestContext, int patternId) {
            // The pattern id goes out as the "pattern" query parameter to the CDN URL, where
            // handle reads it back.
            super(requestContext, R.string.server_path_cdn_server_url, R.string.api_path_line_group_trips_request_path, false, PatternHandler.class);
            addIntParameter(patternId, "pattern");
        }
    }

    /** Collects the pattern that the answer names, which is then fetched as a metro entity. */
    @SuppressWarnings("rawtypes")
    public static final class PatternHandler extends AbstractThriftHandler {
        /**
         * Set by onResult on the worker thread; the test reads them after future.get, which makes
         * the writes visible.
         */
        MetroEntityIndex entities;
        MVTripPattern parsed;

        public PatternHandler() {
            super(MVTripPattern.class);
        }

        @Override
        public EntityIdsCollection collectIds(ProtocolContext request, HttpURLConnection connection, TBase result) {
            EntityIdsCollection ids = new EntityIdsCollection();
            ids.add(MetroEntityType.TRANSIT_PATTERN, new ServerId(((MVTripPattern) result).tripPatternId));
            return ids;
        }

        @Override
        public void onResult(ProtocolContext request, TBase result, MetroEntityIndex entityIndex) throws IOException, BadResponseException, com.cytadex.commons.request.ServerException {
            // Both fields are captured before delegating to the superclass.
            entities = entityIndex;
            parsed = (MVTripPattern) result;
            super.onResult(request, result, entityIndex);
        }
    }

    /**
     * Stands in for the app's server: answers a line group trip request with the pattern it asks
     * for (only its id), the metro entities request with each asked pattern it holds, and the
     * revision request with bytes that are no Thrift struct.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        // The context's prefix guarantees the path starts with "/services/", so the rest is the
        // API path compared with the resources below.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        String query = exchange.getRequestURI().getQuery();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TBinaryProtocol protocol = new TBinaryProtocol(new TIOStreamTransport(out));
        try {
            if (path.equals(context.getString(R.string.api_path_line_group_trips_request_path))) {
                // The greedy pattern removes everything up to the last "pattern=", so a query
                // "pattern=70" yields 70; the answer is a pattern carrying that id and no stops.
                pattern(Integer.parseInt(query.replaceAll(".*pattern=", ""))).write(protocol);
            } else if (path.equals(context.getString(R.string.api_path_metro_entities_request_path))) {
                MVSyncEntitiesRequest request = new MVSyncEntitiesRequest();
                // The request body is decoded as the entities request that the handler sent.
                request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                lastEntitiesRequest = request;
                // A response is written back to back for each asked id that is held and asked as a
                // TripPattern; an id not held adds nothing, so asking only for 71 leaves the body
                // empty.
                for (MVSyncEntityRequest entityRequest : request.entityRequests) {
                    for (Integer id : entityRequest.ids) {
                        MVTripPattern pattern = patterns.get(id);
                        if (entityRequest.entityType == MVSyncEntityType.TripPattern && pattern != null) {
                            new MVSyncEntityResponse(MVSyncEntityType.TripPattern, MVSyncedEntity.tripPattern(pattern)).write(protocol);
                        }
                    }
                }
            } else if (path.equals(context.getString(R.string.api_path_metro_revision_request_path))) {
                // A list field whose size is negative.
                out.write(new byte[] {15, 0, 1, 8, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xf0});
            } else {
                // Any other path gets 404 with no body, and the exchange is closed before
                // returning.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (TException e) {
            // A Thrift failure is wrapped as IOException, the checked exception that handle may
            // throw.
            throw new IOException(e);
        }
        byte[] bytes = out.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        // An empty body is announced with length -1, which HttpServer treats as no body; for
        // example, the entities answer for 71 goes out this way.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
