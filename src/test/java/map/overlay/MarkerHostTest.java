/*
 * Marker handling is checked against a map built from dynamic proxies, so no map engine runs.
 * setUp installs a bitmap descriptor factory that wraps the bitmap it is given and a map delegate
 * with three answers: getProjection gives a fixed visible region, getCameraPosition reads
 * cameraZoom, and addMarker records the options in added. Each test sets cameraZoom before it
 * calls onMapAvailable or refreshCollections, because the host reads the zoom from the camera at
 * those calls. The assertions then inspect added.
 */
package map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import app.map.overlay.PointZoomMarker;
import app.map.overlay.ZoomStyleSpec;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.MarkerZoomStyle;

import decoders.BitmapIcon;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Marker items reach the Google map through their collection and host, styled for the zoom. */
@RunWith(RobolectricTestRunner.class)
public class MarkerHostTest {

    /**
     * Gets one entry for each addMarker call. An empty list means the host has drawn nothing yet.
     */
    private final List<MarkerOptions> added = new ArrayList<>();
    /**
     * Read afresh on every getCameraPosition call, so a change takes effect at the next host call
     * that asks the camera.
     */
    private float cameraZoom;
    private GoogleMap map;
    private MarkerZoomStyle far;
    private MarkerZoomStyle near;
    private final LatLonE6 stop = LatLonE6.fromDegrees(32.08, 34.78);

    @Before
    public void setUp() {
        // The map engine's bitmap factory and map, answering what the hosts ask of them.
        BitmapDescriptorFactory.zza(proxy(zzk.class, (name, args) -> ObjectWrapper.wrap(args[0])));
        // The region spans latitude 32 to 32.2 and longitude 34.7 to 34.9. It therefore contains
        // the stop at 32.08, 34.78.
        VisibleRegion region = new VisibleRegion(new LatLng(32, 34.7), new LatLng(32, 34.9),
                new LatLng(32.2, 34.7), new LatLng(32.2, 34.9),
                new LatLngBounds(new LatLng(32, 34.7), new LatLng(32.2, 34.9)));
        // Returns the same region whatever projection method is called.
        IProjectionDelegate projection = proxy(IProjectionDelegate.class, (name, args) -> region);
        // Any delegate call other than the three named below answers null.
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (name, args) -> {
            switch (name) {
                case "getProjection": return projection;
                case "getCameraPosition": return new CameraPosition(new LatLng(32.1, 34.8), cameraZoom, 0, 0);
                // The returned marker is a proxy that answers null to every call.
                case "addMarker": added.add((MarkerOptions) args[0]); return proxy(zzaj.class, (n, a) -> null);
                default: return null;
            }
        }));
        // The far style centres its icon on the point (anchor 0.5, 0.5). The near style puts the
        // icon's bottom edge on the point (anchor v = 1), which the first test checks through
        // getAnchorV.
        far = style(new PointF(0.5f, 0.5f));
        near = style(new PointF(0.5f, 1));
    }

    /**
     * Adding an item creates no marker until the map is available. At zoom 14 the test expects the
     * near style, the one keyed 15.
     */
    @Test
    public void aMarkerAddedBeforeTheMapIsDrawnWithTheStyleOfTheZoom() {
        MarkerHost host = new MarkerHost();
        MarkerCollection stops = host.addCollection(7);
        stops.addItem(new PointZoomMarker("stop", stop, zoomStyles()));
        assertTrue(added.isEmpty());

        cameraZoom = 14;
        host.onMapAvailable(map);

        assertEquals(1, added.size());
        MarkerOptions options = added.get(0);
        assertEquals(32.08, options.getPosition().latitude, 1e-6);
        // The stubbed factory wraps its first argument, so unwrapping the descriptor gives back
        // the very bitmap object. That makes assertSame possible.
        assertSame(near.icon.bitmap, ObjectWrapper.unwrap(options.getIcon().zza()));
        assertEquals(1f, options.getAnchorV(), 0);
        // The z-index comes from the number passed to addCollection.
        assertEquals(7f, options.getZIndex(), 0);
    }

    @Test
    public void aMarkerHiddenBelowItsLowestZoomIsDrawnOnceTheMapZoomsIn() {
        MarkerHost host = new MarkerHost();
        MarkerCollection stops = host.addCollection(7);
        cameraZoom = 8;
        host.onMapAvailable(map);
        stops.addItem(new PointZoomMarker("stop", stop, zoomStyles()));
        assertTrue(added.isEmpty());

        cameraZoom = 10;
        host.refreshCollections();

        assertEquals(1, added.size());
        assertSame(far.icon.bitmap, ObjectWrapper.unwrap(added.get(0).getIcon().zza()));
    }

    /**
     * Styles are keyed by zoom: 10 for far and 15 for near.
     */
    private ZoomStyleSpec<MarkerZoomStyle> zoomStyles() {
        SparseArray<MarkerZoomStyle> styles = new SparseArray<>();
        styles.put(10, far);
        styles.put(15, near);
        return ZoomStyleSpec.fromSparseArray(styles);
    }

    private static MarkerZoomStyle style(PointF anchor) {
        MarkerZoomStyle style = new MarkerZoomStyle(new ResourceImage(android.R.drawable.star_on));
        // The icon is swapped for a 4×4 bitmap carrying the given anchor. The tests compare icons
        // by identity with this bitmap.
        style.icon = new BitmapIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), anchor);
        return style;
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> answer.answer(method.getName(), args));
    }
}
