/*
 * Drives the explore tab's MapFragment against a GoogleMap built on a recording
 * java.lang.reflect.Proxy of IGoogleMapDelegate, and checks what reaches that delegate. setUp
 * hands proxies to the bitmap descriptor and camera update factories, so descriptors and camera
 * updates carry what made them, and then builds the GoogleMap. Each test opens the tab through
 * exploreMap and works on the fragment or its MapController. It passes googleMap to
 * MapSetupCallback.onMapReady when it chooses, then reads the shared calls list through first,
 * args and count. Work given before onMapReady is held and reaches the map once that call runs, as
 * several tests check.
 */
package map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;

import app.explore.ExploreHomeFragment;
import app.map.overlay.PointZoomMarker;
import app.map.overlay.StyledPolyline;
import app.map.overlay.ZoomStyleSpec;
import app.mapsettings.MapSettingsStore;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.utils.Color;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.LineStyle;
import com.cytadex.map.MapController;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.map.items.MapItem;
import com.cytadex.map.items.MapItemsRequest;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.mapitems.MVMapItem;
import com.telmezo.cytadex.protocol.mapitems.MVMapItemsResponse;

import decoders.BitmapIcon;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The explore tab's map fragment hands its camera, lines, stop markers and the layers of the map
 * settings to the Google map once the engine gets it. The Google map is a recording stand-in of
 * the engine's delegate: what the app asks of the map is what reaches that delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapFragmentImplTest {

    /** The calls that reached the map, each its method name and arguments. */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * This is read on each getCameraPosition, so a test can change the zoom the map reports. 14 is
     * the base the tile test counts from.
     */
    private float cameraZoom = 14;
    private GoogleMap googleMap;
    /**
     * Lies inside the visible region set up below, between latitudes 32 and 32.2 and longitudes
     * 34.7 and 34.9.
     */
    private final LatLonE6 stop = LatLonE6.fromDegrees(32.08, 34.78);

    @Before
    public void setUp() {
        // Each descriptor wraps its factory method's first argument.
        BitmapDescriptorFactory.zza(proxy(zzk.class, (name, args) -> ObjectWrapper.wrap(args[0])));
        // A camera update carries the factory call that made it.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(call(name, args))));
        // Every projection call answers with this region.
        VisibleRegion region = new VisibleRegion(new LatLng(32, 34.7), new LatLng(32, 34.9),
                new LatLng(32.2, 34.7), new LatLng(32.2, 34.9),
                new LatLngBounds(new LatLng(32, 34.7), new LatLng(32.2, 34.9)));
        // Projection and camera position calls are answered. Every other call is recorded and
        // returns null, which the proxy turns into a default or a nested recording proxy.
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, (name, args) -> {
            switch (name) {
                case "getProjection": return proxy(com.google.android.gms.maps.internal.IProjectionDelegate.class, (n, a) -> region);
                // The centre is 32.1, 34.8, with the current cameraZoom and no tilt or bearing.
                // The camera move test reads this centre back.
                case "getCameraPosition": return new CameraPosition(new LatLng(32.1, 34.8), cameraZoom, 0, 0);
                default:
                    calls.add(call(name, args));
                    return null;
            }
        }));
    }

    /**
     * This helper is static and never touches calls. The map fragment it returns has no GoogleMap
     * yet, so each test decides when onMapReady runs.
     */
    private static MapFragment exploreMap() {
        // The explore tab waits for the metro's configuration, which no user's metro here loads.
        testing.EmptyConfiguration.give();
        Intent intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.EXPLORE, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling lets the tab's fragments attach before the explore fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ExploreHomeFragment explore = (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        return explore.getMapFragment();
    }

    @Test
    public void theExploreMapDrawsWhatItWasGivenOnceItsGoogleMapArrives() {
        MapFragment map = exploreMap();
        assertNotNull(map.getEngine());
        map.moveCamera(stop, 13);
        map.setMapPadding(0, 10, 0, 200);
        map.addMarker(stop, "stop", markerStyle());
        Polylon line = new Polylon(Arrays.asList(stop, LatLonE6.fromDegrees(32.1, 34.8)), false);
        map.addPolyline(line, new LineStyle(new Color(0xFF0000FF), 6, LineStyle.LineJoin.ROUND, null, null, 0, null));
        // The fragment holds the camera, padding, marker and line; none of them has reached the
        // map yet.
        assertTrue(calls.isEmpty());

        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);

        // The camera asked for first is the map's initial camera.
        Object[] moveCamera = first("moveCamera");
        // moveCamera's first argument is the wrapped update. Unwrapped, it is the factory call
        // record: update[0] is the factory method name, and update[1] holds its arguments, the
        // LatLng and zoom 13.
        Object[] update = (Object[]) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) ((Object[]) moveCamera[1])[0]);
        assertEquals("newLatLngZoom", update[0]);
        assertEquals(32.08, ((LatLng) ((Object[]) update[1])[0]).latitude, 1e-6);
        assertEquals(13f, (Float) ((Object[]) update[1])[1], 0);
        // setMapPadding's left, top, right and bottom values reach setPadding unchanged.
        assertEquals(Arrays.asList(0, 10, 0, 200), Arrays.asList(args("setPadding")));

        MarkerOptions marker = (MarkerOptions) args("addMarker")[0];
        assertEquals(34.78, marker.getPosition().longitude, 1e-6);
        PolylineOptions polyline = (PolylineOptions) args("addPolyline")[0];
        assertEquals(2, polyline.getPoints().size());
        assertEquals(0xFF0000FF, polyline.getColor());
        assertEquals(6f, polyline.getWidth(), 0);
        // The engine registers for camera idle events during setup.
        assertNotNull(first("setOnCameraIdleListener"));

        // Once the map is there, a camera move goes straight to it.
        calls.clear();
        // calls was cleared, so any moveCamera found now comes from the move just made.
        map.moveCamera(LatLonE6.fromDegrees(32.1, 34.8), 15);
        assertNotNull(first("moveCamera"));
    }

    @Test
    public void aScreensMapCallsGoThroughTheFragmentsMapControllerToTheGoogleMap() {
        MapFragment map = exploreMap();
        MapController controller = map.mapController;
        assertTrue(controller instanceof GoogleMapFragmentImpl);
        Polylon line = new Polylon(Arrays.asList(stop, LatLonE6.fromDegrees(32.1, 34.8)), false);
        // Layer 3 gets a green line through the controller while the map is still absent.
        controller.getLayerItems(3).addItem(new StyledPolyline(null, line,
                new ZoomStyleSpec<>(new LineStyle(new Color(0xFF00FF00), 4, LineStyle.LineJoin.ROUND, null, null, 0, null))));
        assertTrue(!controller.isReady() && calls.isEmpty());

        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
        assertTrue(controller.isReady());
        // The held line is drawn when the map arrives, keeping its colour 0xFF00FF00.
        assertEquals(0xFF00FF00, ((PolylineOptions) args("addPolyline")[0]).getColor());

        controller.animateTo(stop, 16);
        // animateTo uses animateCamera with a newLatLngZoom update at zoom 16.
        Object[] update = (Object[]) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args("animateCamera")[0]);
        assertEquals("newLatLngZoom", update[0]);
        assertEquals(16f, (Float) ((Object[]) update[1])[1], 0);
    }

    @Test
    public void aGestureAScreenTurnsOffBeforeTheMapArrivesStaysOffOnceItDoes() {
        MapFragment map = exploreMap();
        map.mapController.setScrollEnabled(false);
        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
        // The first setScrollGesturesEnabled call carries false, the value set before the map
        // came.
        assertEquals(Collections.singletonList(false), Arrays.asList(args("setScrollGesturesEnabled")));
    }

    @Test
    public void zoomToLineFitsTheCameraToTheLinesTheMapShows() {
        MapFragment map = exploreMap();
        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
        map.zoomToLine();
        // With no lines shown there are no bounds to fit, so no camera animation is made.
        assertEquals(0, count("animateCamera"));

        map.addPolyline(new Polylon(Arrays.asList(stop, LatLonE6.fromDegrees(32.1, 34.8)), false),
                new LineStyle(new Color(0xFF0000FF), 6, LineStyle.LineJoin.ROUND, null, null, 0, null));
        map.zoomToLine();
        Object[] update = (Object[]) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args("animateCamera")[0]);
        assertEquals("newLatLngBounds", update[0]);
        // The bounds span the line's two points: the south-west latitude 32.08 comes from the
        // stop, and the north-east longitude 34.8 from the second point.
        LatLngBounds bounds = (LatLngBounds) ((Object[]) update[1])[0];
        assertEquals(32.08, bounds.southwest.latitude, 1e-6);
        assertEquals(34.8, bounds.northeast.longitude, 1e-6);
    }

    @Test
    public void theExploreMapShowsTheLayersTheUserKeepsOnInTheMapSettings() {
        testing.TestMetro.give(stop);
        MapFragment map = exploreMap();
        // Layer 4 gets a bicycles marker before the map arrives, and it is drawn once on arrival.
        map.getLayer(4).addItem(new PointZoomMarker("bicycles", stop, new ZoomStyleSpec<>(markerStyle())));
        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
        assertEquals(1, count("addMarker"));

        // The user turns the layer off: its marker leaves the map, and it and a marker given
        // meanwhile wait until the user turns the layer on again.
        MapSettingsStore settings = new MapSettingsStore(map.requireContext());
        // ~4 has every bit set except the bit of value 4; the -1 below sets every bit again.
        settings.setUserLayers(~4);
        shadowOf(Looper.getMainLooper()).idle();
        // zzo: the marker delegate's remove, which Marker.remove calls.
        assertEquals(1, count("zzo"));
        map.getLayer(4).addItem(new PointZoomMarker("bicycles", stop, new ZoomStyleSpec<>(markerStyle())));
        // The count is still one: the marker added while the layer is off is not drawn.
        assertEquals(1, count("addMarker"));
        settings.setUserLayers(-1);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the layer on draws both held markers, so the earlier 1 plus 2 makes 3.
        assertEquals(3, count("addMarker"));
    }

    @Test
    public void aLineWithATileBitmapIsDrawnAsTilesAlongItForTheZoom() {
        MapFragment map = exploreMap();
        Bitmap ring = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Polylon line = new Polylon(Arrays.asList(stop, LatLonE6.fromDegrees(32.09, 34.78)), false);
        // The style carries a 16 px bitmap. The line runs due north along longitude 34.78 from
        // latitude 32.08 to 32.09, a span of 0.01 degrees.
        map.addPolyline(line, new LineStyle(new Color(0xFF000000), 10, LineStyle.LineJoin.NONE, ring, null, 0, null));

        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);

        // At zoom 15 (the camera's 14 plus one) a 16 px tile covers about 65 m: some 17 tiles
        // along the 1.1 km line, all on it, and no drawn line.
        assertEquals(0, count("addPolyline"));
        int tiles = count("addGroundOverlay");
        // The range 15 to 19 brackets the estimated 17, and the actual count is shown if the check
        // fails.
        assertTrue(String.valueOf(tiles), tiles >= 15 && tiles <= 19);
        // Each overlay sits on the line, at longitude 34.78 and at a latitude between the two
        // ends, within a small tolerance.
        for (Object[] call : calls) {
            if (call[0].equals("addGroundOverlay")) {
                LatLng position = ((com.google.android.gms.maps.model.GroundOverlayOptions) ((Object[]) call[1])[0]).getLocation();
                assertEquals(34.78, position.longitude, 1e-5);
                assertTrue(position.latitude >= 32.08 - 1e-6 && position.latitude <= 32.09 + 1e-6);
            }
        }
    }

    @Test
    public void aCameraMoveOfTheMapIsToldToTheMapListenersWithItsZoom() {
        MapFragment map = exploreMap();
        new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
        List<Integer> events = new ArrayList<>();
        // Collects every event mask the fragment reports, in order.
        map.addMapListener(new MapFragment.MapFragmentListener() {
            @Override
            public void onMapEvent(int eventMask) {
                events.add(eventMask);
            }
        });

        // Only getCameraPosition reports this value, so getZoom returning 11 shows that the engine
        // read the camera after the move.
        cameraZoom = 11;
        // The engine callbacks are called directly here. A gesture start maps to
        // EVENT_MOVE_STARTED_BY_USER and idle maps to EVENT_CAMERA_IDLE, in that order.
        map.getEngine().onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        map.getEngine().onCameraIdle();

        assertEquals(Arrays.asList(MapFragment.EVENT_MOVE_STARTED_BY_USER, MapFragment.EVENT_CAMERA_IDLE), events);
        assertEquals(11f, map.getZoom(), 0);
        assertEquals(32.1, map.getCenter().getLatitude(), 1e-6);
    }

    @Test
    public void theMetrosStopsNearTheCameraReachTheExploreMapAsMarkersEachTileFetchedOnce() throws Exception {
        CytadexAppApplication app = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        LatLonE6 center = LatLonE6.fromDegrees(32.0815, 34.7815);
        testing.TestMetro.give(center);
        // The stand-in map items service: stop 501 in tile (3478, 3208), no stops elsewhere.
        List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer http = LocalServer.create();
        http.createContext("/services/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(exchange.getRequestURI().getPath() + "?" + query);
            MVMapItemsResponse response = new MVMapItemsResponse();
            // Only the request for tile x 3478, y 3208 gets an item, stop 501, and the marker
            // checked at the end comes from it.
            response.items = query.contains("&x=3478&y=3208")
                    ? Collections.singletonList(new MVMapItem(501, Arrays.asList("32081500", "34781500")))
                    : Collections.emptyList();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                response.write(new TBinaryProtocol(new TIOStreamTransport(out)));
            } catch (org.apache.thrift.TException e) {
                // The handler may throw only IOException, so the Thrift failure is wrapped in one.
                throw new java.io.IOException(e);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
            exchange.close();
        });
        http.start();
        try {
            // Only the CDN URL is pointed at the server here.
            LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_cdn_server_url);
            // The tab opens its map on the metro, whose tiles are fetched.
            MapFragment map = exploreMap();
            // The expected query count is the number of tiles within 500 of the centre.
            int tiles = MapItemsRequest.tilesInRadius(center, 500).size();
            long deadline = System.currentTimeMillis() + 30_000;
            // Waits until each tile has been queried and layer 1 holds an item, for at most 30
            // seconds.
            while ((queries.size() < tiles || map.getEngine().getLayer(1).items.isEmpty()) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // There is exactly one query per tile, so no tile was fetched twice.
            assertEquals(tiles, queries.size());
            String servicePath = app.getString(R.string.api_path_stop_items_request_path);
            // The first query names the stop items service path, metro 12, revision 3 and protocol
            // 1 before the tile's x.
            assertTrue(queries.get(0), queries.get(0).contains(servicePath + "?metroAreaId=12&metroRevisionNumber=3&protocolVersionId=1&x="));
            assertTrue(queries.toString(), queries.stream().anyMatch(query -> query.endsWith("&x=3478&y=3208")));

            // Too far out for stops: nothing more is fetched; back at the same place, its tiles are not fetched again.
            map.moveCamera(center, 12);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tiles, queries.size());
            map.moveCamera(center, 15);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tiles, queries.size());

            // The map arrives only after the fetches, so the stop's marker reaches it on arrival,
            // and only once.
            new MapSetupCallback(map.getEngine()).onMapReady(googleMap);
            MarkerOptions marker = (MarkerOptions) args("addMarker")[0];
            assertEquals(32.0815, marker.getPosition().latitude, 1e-6);
            assertEquals(34.7815, marker.getPosition().longitude, 1e-6);
            assertEquals(1, count("addMarker"));
        } finally {
            // The server is stopped in the finally block, so a failed assertion does not leave it
            // running.
            http.stop(0);
        }
    }

    private static MarkerZoomStyle markerStyle() {
        MarkerZoomStyle style = new MarkerZoomStyle(new ResourceImage(android.R.drawable.star_on));
        // A 4 px icon anchored at its bottom centre, 0.5 across and 1 down.
        style.icon = new BitmapIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), new PointF(0.5f, 1));
        return style;
    }

    /**
     * Returns the first recorded call of that name; otherwise it throws an AssertionError that
     * gives the number of calls recorded.
     */
    private Object[] first(String name) {
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                return call;
            }
        }
        throw new AssertionError("The map got no " + name + " call: " + calls.size() + " calls");
    }

    private Object[] args(String name) {
        return (Object[]) first(name)[1];
    }

    /**
     * Counts calls by name, including those recorded by nested proxies such as markers.
     */
    private int count(String name) {
        int count = 0;
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                count++;
            }
        }
        return count;
    }

    private static Object[] call(String name, Object[] args) {
        // Proxy passes null as the arguments of a no-argument method, so the empty array keeps
        // args from returning null.
        return new Object[]{name, args == null ? new Object[0] : args};
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    /**
     * A stand-in of the interface: the answer's result, else for a returned interface a stand-in
     * that records its calls alike (a marker's), else the return type's default.
     */
    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object result = answer.answer(method.getName(), args);
            Class<?> returnType = method.getReturnType();
            if (result != null || returnType == void.class) {
                return result;
            }
            // The nested proxy records into the same calls list as the map.
            if (returnType.isInterface()) {
                return proxy(returnType, (n, a) -> {
                    calls.add(call(n, a));
                    return null;
                });
            }
            // A primitive return cannot be null, so false, 0 or 0f is given instead; Proxy would
            // throw when unboxing a null.
            if (returnType == boolean.class) return false;
            if (returnType == int.class) return 0;
            return returnType == float.class ? 0f : null;
        });
    }
}
