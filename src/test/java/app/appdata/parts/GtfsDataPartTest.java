/*
 * Robolectric tests of GtfsDataPart, which downloads a metro revision's parts from a local HTTP
 * server and stores them. setUp starts the server under /offline/ and builds a context from its
 * URL and the offline base path resource. It places metro.dat and shapes.dat under
 * V1/3/12/UNCOMPRESSED and seeds the database revision, the loaded metro context and the GTFS
 * configuration for metro 3, revision 12. The handler logs each path it is asked for, so the tests
 * can count downloads, and shapeRows counts the stored shape rows. tearDown stops the server after
 * each test.
 */
package app.appdata.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metro.MetroContextStore;
import metro.MetroTables;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The GTFS data of the metro revision downloaded from a stand-in CDN on this machine (the offline
 * base address that the string resources give points at it) and stored for the revision.
 */
@RunWith(RobolectricTestRunner.class)
public class GtfsDataPartTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Metro 3 matches the "3" segment of the served paths and the metro_id that shapeRows binds.
     */
    private final ServerId metroId = new ServerId(3);
    private final CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();
    private final AppDataManager manager = app.appDataManager;
    /** The CDN's files by path; a path with none answers 404. */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Holds paths in the order the handler received them; the tests treat its size as the number
     * of downloads.
     */
    private final List<String> requested = new ArrayList<>();
    private HttpServer cdn;
    private Context context;

    @Before
    public void setUp() throws IOException {
        cdn = LocalServer.create();
        cdn.createContext("/offline/", this::handle);
        cdn.start();
        String url = LocalServer.url(cdn, "/offline/");
        // The context handed to GtfsDataPart is built from this URL and the offline base path
        // resource; every request the tests count arrives at the handler under /offline/.
        context = LocalServer.contextWithUrl(url, R.string.server_path_cdn_offline_base_path);

        // Revision 12 of the metro is the one its metro context names, with metro data and shapes
        // offered offline.
        File metroPack = folder.newFile();
        // The metro pack comes from MetroDataPartTest's writer at revision 12 and is served byte
        // for byte as metro.dat.
        MetroDataPartTest.writeMetroPack(metroPack, 12);
        files.put("/offline/V1/3/12/UNCOMPRESSED/metro.dat", Files.readAllBytes(metroPack.toPath()));
        ByteArrayOutputStream shapes = new ByteArrayOutputStream();
        // Uses the layout ShapeDataPartTest writes: a count of 1, then shape id 5, the polyline's
        // UTF-8 byte length and its bytes.
        try (DataOutputStream out = new DataOutputStream(shapes)) {
            out.writeInt(1);
            out.writeInt(5);
            byte[] polyline = "_p~iF~ps|U".getBytes(StandardCharsets.UTF_8);
            out.writeInt(polyline.length);
            out.write(polyline);
        }
        files.put("/offline/V1/3/12/UNCOMPRESSED/shapes.dat", shapes.toByteArray());
        MetroTables.ensureCreated(app);
        // The stored revision and the metro context both name revision 12, the revision every call
        // in the tests asks for.
        MetroTables.setRevision(DatabaseHelper.get(app).getWritableDatabase(), metroId, 12);
        manager.loadedData.put("METRO_CONTEXT", new MetroContext(new MetroAreaInfo(metroId, 12, "Haifa", null, "IL", "HFA", new LatLonE6(0, 0),
                Collections.emptyList(), Collections.emptyList(), null, Polylon.decode(-1, ""))));
        // 0x201 is the same mask the second test applies to getAvailableParts.
        manager.loadedData.put("GTFS_CONFIGURATION", new GtfsConfiguration(0x201, 1));
    }

    @After
    public void tearDown() {
        cdn.stop(0);
    }

    /**
     * Runs on the server's threads rather than the test thread; synchronized keeps the handler's
     * updates of requested one at a time.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        byte[] body = files.get(path);
        // A length of -1 tells HttpExchange there is no body, which fits the 404; a 200 carries
        // the exact byte count.
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private int shapeRows() {
        SQLiteDatabase db = DatabaseHelper.get(app).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM shapes WHERE metro_id = ? AND revision = ?", new String[]{"3", "12"})) {
            // COUNT(*) always yields exactly one row, so the result of moveToFirst needs no check.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void theWantedPartsAreDownloadedAndStoredForTheRevisionOnce() throws Exception {
        GtfsDataPart part = new GtfsDataPart();
        // Nothing has been stored for revision 12 yet, so the part starts out not loaded.
        assertFalse(part.isLoaded(context, manager, metroId, 12));

        // TRUE once both files are fetched and stored; the request context carries only the local
        // context.
        assertEquals(Boolean.TRUE, part.loadServerPart(new RequestContext(context, null, null), manager, metroId, 12));

        // Two requests: one for metro.dat and one for shapes.dat.
        assertEquals(2, requested.size());
        assertEquals("Haifa", new MetroContextStore(metroId, 12).load(app).metroName);
        // One row, for the single shape in shapes.dat.
        assertEquals(1, shapeRows());
        assertTrue(part.isLoaded(context, manager, metroId, 12));
        assertEquals(Boolean.TRUE, part.loadLocalPart(context, manager, metroId, 12));

        // Stored parts are not asked for again.
        part.loadServerPart(new RequestContext(context, null, null), manager, metroId, 12);
        // Still two: the second loadServerPart finds both parts stored and fetches nothing.
        assertEquals(2, requested.size());
    }

    @Test
    public void aPartTheCdnLacksFailsTheDownloadAndKeepsWhatLoadedBeforeIt() throws Exception {
        // With shapes.dat gone, the handler answers 404 for it but still serves metro.dat.
        files.remove("/offline/V1/3/12/UNCOMPRESSED/shapes.dat");
        GtfsDataPart part = new GtfsDataPart();
        // The 404 must surface from loadServerPart as an IOException.
        try {
            part.loadServerPart(new RequestContext(context, null, null), manager, metroId, 12);
            fail("the download succeeded without the shapes");
        } catch (IOException expected) {
        }

        // Masked by 0x201, only 0x1 is still available: the part stored before the failure is
        // kept.
        assertEquals(0x1, GtfsDataPart.getAvailableParts(app, MetroTables.INSTANCE, metroId, 12) & 0x201);
        assertFalse(part.isLoaded(context, manager, metroId, 12));
        // The failed shapes download left no rows for the revision.
        assertEquals(0, shapeRows());

        // The next download asks only for the part that is missing.
        requested.clear();
        try {
            part.loadServerPart(new RequestContext(context, null, null), manager, metroId, 12);
            fail("the download succeeded without the shapes");
        } catch (IOException expected) {
        }
        // A single request, for shapes.dat: the stored part is skipped, and the missing one fails
        // again with 404.
        assertEquals(1, requested.size());
        assertTrue(requested.get(0).endsWith("/shapes.dat"));
    }
}
