/*
 * Runs MetroEntitiesRepository.fetchMetroEntities on a single worker thread against a local
 * HttpServer, then checks what the app reads back. The server decodes each Thrift
 * MVSyncEntitiesRequest and writes one MVSyncEntityResponse for each id asked. setUp starts the
 * server, points a Context's app server and CDN URLs at it, and waits for the CONFIGURATION part
 * before any fetch runs. tearDown stops the worker and the server. A shared counter of entity
 * requests lets the first test prove that a second fetch of the same pattern makes no network
 * call. The second test checks how a line group summary becomes linked TransitLineGroup and
 * TransitLine objects.
 */
package app.metro.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.database.DbEntityRef;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitStop;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary;
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary;
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern;
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityRequest;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType;
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

/**
 * The metro entities that a fetch got from a stand-in app server on this machine are stored in the
 * metro revision's DAO, where the entity type's sync task finds them for the next fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroEntitySyncTaskTest {

    private final CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    /**
     * Both fetch and getMetroDal take this same MetroAreaInfo (metro 12, revision 3), so the
     * pattern stored by a fetch is looked up under the same metro and revision.
     */
    private final MetroAreaInfo metro = new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
            new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f));
    /**
     * Counts only requests on the entity path. A request on any other path gets its 404 before the
     * increment, so it is never counted.
     */
    private final AtomicInteger entityRequests = new AtomicInteger();
    private HttpServer http;
    private Context context;
    private ExecutorService worker;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        // Every path under "/services/" reaches handle, which answers only the metro entities path
        // and rejects every other path with 404.
        http.createContext("/services/", this::handle);
        http.start();
        String url = LocalServer.url(http, "/services/");
        context = LocalServer.contextWithUrl(url, R.string.server_path_app_server_url, R.string.server_path_cdn_server_url);
        // A single-thread executor moves each fetch off the test thread, and fetch then waits at
        // most 60 seconds for the result.
        worker = Executors.newSingleThreadExecutor();
        // The fetch reads the page size and parallelism of the loaded configuration (no user's metro here: none).
        testing.EmptyConfiguration.give();
        // The loop has no time bound, so a configuration task that never completes hangs setUp
        // instead of failing it.
        Task<Object> configuration = app.appDataManager.getTask("CONFIGURATION");
        while (!configuration.isComplete()) {
            Thread.yield();
        }
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts a fetch still running after a timed-out get, and stop(0) closes
        // the server without waiting for open exchanges.
        worker.shutdownNow();
        http.stop(0);
    }

    /** The app server's metro entities request: each asked trip pattern, with its stops. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        // Replies are built in memory first so that their full length is known before
        // sendResponseHeaders is called.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TBinaryProtocol protocol = new TBinaryProtocol(new TIOStreamTransport(out));
        try {
            // The whole request path is compared, so "/services/" plus the resource's path must
            // match exactly, with no trailing segment.
            if (!exchange.getRequestURI().getPath().equals("/services/" + context.getString(R.string.api_path_metro_entities_request_path))) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            entityRequests.incrementAndGet();
            MVSyncEntitiesRequest request = new MVSyncEntitiesRequest();
            // The body is read with the same TBinaryProtocol that the replies are written in.
            request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            for (MVSyncEntityRequest entityRequest : request.entityRequests) {
                for (Integer id : entityRequest.ids) {
                    // Only LineGroup requests get a line group summary. Every other entity type is
                    // answered as a trip pattern with stops 501 and 502, whatever type was asked.
                    if (entityRequest.entityType == MVSyncEntityType.LineGroup) {
                        new MVSyncEntityResponse(MVSyncEntityType.LineGroup, MVSyncedEntity.lineGroupSummary(lineGroup(id))).write(protocol);
                        continue;
                    }
                    MVTripPattern pattern = new MVTripPattern();
                    pattern.tripPatternId = id;
                    pattern.setTripPatternIdIsSet(true);
                    pattern.stopIds = Arrays.asList(501, 502);
                    new MVSyncEntityResponse(MVSyncEntityType.TripPattern, MVSyncedEntity.tripPattern(pattern)).write(protocol);
                }
            }
        } catch (TException e) {
            // HttpHandler.handle may only throw IOException, so a Thrift encoding error is wrapped
            // in one.
            throw new IOException(e);
        }
        byte[] bytes = out.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        // A length of -1 tells HttpServer that no body follows, which is the case when no entity
        // was asked. Otherwise the exact byte count is sent.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A line group of two lines, its colour sent without alpha. */
    private static MVLineGroupSummary lineGroup(int id) {
        MVLineGroupSummary group = new MVLineGroupSummary();
        group.groupId = id;
        // Thrift primitive fields count as absent until their isSet flag is raised. Object fields
        // such as lineNumber are present whenever they are not null.
        group.setGroupIdIsSet(true);
        group.agencyId = 5;
        group.setAgencyIdIsSet(true);
        group.lineNumber = "N7";
        // The value carries no alpha byte. The second test expects the synced colour to be
        // 0xFF336699, that is, fully opaque.
        group.color = 0x336699;
        group.setColorIsSet(true);
        MVLineSummary outbound = new MVLineSummary();
        outbound.lineId = 71;
        outbound.setLineIdIsSet(true);
        outbound.origin = "Quay";
        outbound.destination = "Airport";
        MVLineSummary inbound = new MVLineSummary();
        inbound.lineId = 72;
        inbound.setLineIdIsSet(true);
        inbound.origin = "Airport";
        inbound.destination = "Quay";
        group.lineSummaries = Arrays.asList(outbound, inbound);
        return group;
    }

    private MetroEntityIndex fetchPattern(int id) throws Exception {
        return fetch(MetroEntityType.TRANSIT_PATTERN, id);
    }

    private MetroEntityIndex fetch(MetroEntityType type, int id) throws Exception {
        EntityIdsCollection ids = new EntityIdsCollection();
        ids.add(type, new ServerId(id));
        // get blocks for the worker's result. Past 60 seconds it throws TimeoutException, and a
        // failure inside the fetch is rethrown as ExecutionException.
        return worker.submit(() -> MetroEntitiesRepository.fetchMetroEntities(new RequestContext(context, null, null), "test", metro, ids, true)).get(60, TimeUnit.SECONDS);
    }

    private static List<ServerId> stopIds(TransitPattern pattern) {
        List<ServerId> ids = new ArrayList<>();
        // Keeps the order of stopRefs, so the comparison at 238 also checks stop order.
        for (DbEntityRef<TransitStop> ref : pattern.stopRefs) {
            ids.add(ref.getServerId());
        }
        return ids;
    }

    @Test
    public void aFetchedPatternIsStoredInTheMetroDaoAndFoundThereByItsSyncTask() throws Exception {
        fetchPattern(70);
        assertEquals(1, entityRequests.get());
        // This asks the metro DAL's pattern provider directly, so it proves the fetch wrote
        // pattern 70 to storage and did not just return it.
        Collection<TransitPattern> stored = app.getMetroDal(metro).getPatternProvider().getEntities(app, Collections.singleton(new ServerId(70)));
        assertEquals(1, stored.size());

        TransitPattern again = fetchPattern(70).patterns.get(new ServerId(70));

        // The second fetch asks the server nothing: the pattern's sync task read it from the DAO.
        assertEquals(1, entityRequests.get());
        // Stops 501 then 502 come only from the handler's reply, so the second fetch's pattern is
        // the one stored by the first.
        assertEquals(Arrays.asList(new ServerId(501), new ServerId(502)), stopIds(again));
    }

    @Test
    public void aSyncedLineGroupGivesItsLinesPointingBackAtItAndAnOpaqueColour() throws Exception {
        MetroEntityIndex index = fetch(MetroEntityType.TRANSIT_LINE_GROUP, 40);

        TransitLineGroup group = index.lineGroups.get(new ServerId(40));
        assertEquals("N7", group.lineNumber);
        // The 0x336699 that was sent comes back with the alpha byte 0xFF added.
        assertEquals(0xFF336699, group.color.argb);
        TransitLine inbound = index.lines.get(new ServerId(72));
        assertEquals("Quay", inbound.destination);
        // assertSame needs the very object in index.lineGroups, not an equal copy, so the line
        // must point back at its group instance.
        assertSame(group, inbound.getLineGroup());
    }
}
