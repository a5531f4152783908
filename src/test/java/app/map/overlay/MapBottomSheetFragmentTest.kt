/*
 * Opens the map popup the way the ticketing web page's JavaScript bridge does, then drives the
 * Google Maps SDK classes without a real map. The proxy helper builds each internal delegate
 * interface from a lambda keyed by method name. This lets the test hand a GoogleMap to
 * MapSetupCallback and record the MarkerOptions it adds. The steps run in this order: bridge
 * request, main-looper idle so the fragment is added, checks on the description and the engine's
 * initial location, the map-ready callback, then the close button.
 */
package app.map.overlay

import androidx.lifecycle.SavedStateHandle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapFragment
import com.cytadex.ticketing.purchase.web.PurchaseWebInterface
import com.cytadex.ticketing.purchase.web.PurchaseWebTicketViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzk
import com.passportparking.mobile.transit.jta.R
import map.overlay.MapSetupCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The map popup of a place, opened by the ticketing web page's map request, shows its description, and a pin on the place once the map is there; close dismisses it. */
@RunWith(RobolectricTestRunner::class)
class MapBottomSheetFragmentTest {

    /**
     * The same coordinates appear in the bridge JSON and the camera position, so the engine's
     * location and the pin can be compared with them.
     */
    private val place = LatLonE6.fromDegrees(32.08, 34.78)

    @Test
    fun showsThePlaceWithItsPinAndCloses() {
        // Opened as the ticketing web page opens it: the page asks its bridge to show a place.
        val intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.EXPLORE, 0)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The bridge is built around the activity through ActivityHost, with a fresh view model on
        // an empty SavedStateHandle. Only requestMapNavigation is called on it.
        val bridge = PurchaseWebInterface(PurchaseWebInterface.ActivityHost(activity, null), null,
            PurchaseWebTicketViewModel(activity.application, SavedStateHandle()), "", "", "web")
        // The JSON carries latitude, longitude and description. Idling the main looper runs the
        // posted work, after which the popup is found under the tag map_bottom_sheet.
        bridge.requestMapNavigation("""{"latitude":32.08,"longitude":34.78,"description":"Central station"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("map_bottom_sheet") as MapBottomSheetFragment

        val view = sheet.requireView()
        assertEquals("Central station", view.findViewById<TextView>(R.id.description).text.toString())
        val map = sheet.childFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        // The camera waits for the map, centred on the place.
        assertEquals(place, map.engine!!.initialLocation)

        // Collects every MarkerOptions passed to addMarker so that the pin can be checked.
        val added = ArrayList<MarkerOptions>()
        // CameraUpdateFactory.zza receives a proxy whose methods each return ObjectWrapper.wrap of
        // the method's name, never null.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { name, _ -> ObjectWrapper.wrap<Any>(name) })
        // BitmapDescriptorFactory.zza likewise receives a proxy that wraps the first argument of
        // each call.
        BitmapDescriptorFactory.zza(proxy(zzk::class.java) { _, args -> ObjectWrapper.wrap<Any>(args!![0]!!) })
        // The region spans latitudes 32.0 to 32.2 and longitudes 34.7 to 34.9, so it contains the
        // place, and the projection proxy returns it for every call.
        val region = VisibleRegion(LatLng(32.0, 34.7), LatLng(32.0, 34.9), LatLng(32.2, 34.7), LatLng(32.2, 34.9),
            LatLngBounds(LatLng(32.0, 34.7), LatLng(32.2, 34.9)))
        // The map delegate answers four calls: getProjection, getCameraPosition at the place with
        // zoom 15, addMarker, which records its options and returns a proxy marker, and
        // getUiSettings. Any other call falls back to proxy's defaults.
        val googleMap = GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, args ->
            when (name) {
                "getProjection" -> proxy(IProjectionDelegate::class.java) { _, _ -> region }
                "getCameraPosition" -> CameraPosition(LatLng(32.08, 34.78), 15f, 0f, 0f)
                "addMarker" -> { added.add(args!![0] as MarkerOptions); proxy(com.google.android.gms.internal.maps.zzaj::class.java) { _, _ -> null } }
                "getUiSettings" -> proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate::class.java) { _, _ -> null }
                else -> null
            }
        })
        // onMapReady is invoked directly with the proxied map, as the SDK would once the map
        // exists, and exactly one marker must result.
        MapSetupCallback(map.engine!!).onMapReady(googleMap)
        assertEquals(1, added.size)
        // The longitude is a double, so it is compared within 1e-6.
        assertEquals(34.78, added[0].position.longitude, 1e-6)

        view.findViewById<Button>(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both the fragment's isAdded flag and a scan of the activity's fragments confirm the
        // popup was removed rather than hidden.
        assertFalse(sheet.isAdded)
        assertTrue(activity.supportFragmentManager.fragments.none { it is MapBottomSheetFragment })
    }

    /**
     * When the lambda gives null for a method returning a primitive boolean or int, the proxy
     * returns false or 0 instead, since a Java proxy returning null for a primitive return type
     * throws NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as T
}
