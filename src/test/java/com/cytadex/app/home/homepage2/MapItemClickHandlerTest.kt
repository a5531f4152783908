/*
 * Drives marker clicks end to end. A test activity hosts a MapFragment and registers a
 * MapItemClickHandler whose showDialog shows each sheet at once. Each test hands the map engine a
 * GoogleMap built from reflective proxies. click adds an item as a marker, drains the main looper,
 * and sends the newest drawn Marker to the engine's click callback; the test then finds the sheet
 * by its fragment tag and reads the first row of its container. The markers list is shared state
 * that grows only when the proxied map adds a marker, so the map must reach the engine before any
 * click.
 */
package com.cytadex.app.home.homepage2

import analytics.ActivityAnalyticsFlow
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics2.LifecycleAnalyticsSession
import app.location.geo.ImageLocationItem
import app.map.overlay.MapFragmentHost
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.app.ads.mapitem.MapItemAdBottomSheetDialog
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.map.DocklessVehicleBottomSheetDialog
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.model.ResourceImage
import com.cytadex.map.MapFragment
import com.cytadex.map.MarkerZoomStyle
import com.cytadex.fentetix.FenteTixMetaData
import com.cytadex.map.collections.category.types.BicycleStationMetadata
import com.cytadex.map.collections.category.types.CarSharingMetadata
import com.cytadex.map.collections.category.types.CommercialMetadata
import com.cytadex.map.collections.category.types.DirectAdMetadata
import com.cytadex.map.collections.category.types.DocklessScooterMetadata
import com.cytadex.map.items.MapItem
import com.cytadex.network.model.ServerId
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.passportparking.mobile.transit.jta.R
import map.overlay.MapSetupCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication
import java.lang.reflect.Proxy

/**
 * A click on a map marker reaches the map's click handler through the map fragment, and the handler
 * opens the item's sheet: a stop's, a dockless vehicle's (showing its provider), an ad's, and the
 * sheets of a bicycle station, a car-sharing station, a campaign and a micro-mobility item. The
 * Google map is a stand-in of its delegate whose markers keep the tags that the engine gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class MapItemClickHandlerTest {

    /**
     * Test activity that implements MapFragmentHost so the fragment can reach its host; map is set
     * in onReady, so it stays uninitialized until the activity has been set up.
     */
    class MapHost : CytadexActivity(), MapFragmentHost {
        lateinit var map: MapFragment

        override fun onReady(savedInstanceState: Bundle?) {
            super.onReady(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            map = MapFragment()
            // commitNow runs the transaction synchronously, so the fragment is added by the time
            // setup() returns, and the tests read host.map.engine right after setup.
            supportFragmentManager.beginTransaction().add(container.id, map).commitNow()
            // The click handler needs an analytics session; this one is bound to the activity's
            // lifecycle.
            val recorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { null }, lifecycle)
            map.addItemClickListener(object : MapItemClickHandler(recorder) {
                override fun showDialog(dialog: ActivityBoundFragment<*>, tag: String) {
                    // showNow commits the sheet immediately, so findFragmentByTag sees it as soon
                    // as onMarkerClick returns; plain show would leave the transaction pending.
                    dialog.showNow(supportFragmentManager, tag)
                }
            })
        }

        override fun getMapFragment(): MapFragment = map
    }

    /**
     * Every Marker the proxied map has created, in creation order; click relies on the newest one
     * being the marker for the item it just added.
     */
    private val markers = ArrayList<Marker>()

    @Test
    fun aClickOnAStopAVehicleOrAnAdMarkerOpensItsSheet() {
        val host = Robolectric.buildActivity(MapHost::class.java).setup().get()
        // Gives the engine the proxied map; the markers list only grows through that map's
        // addMarker, so this must come before any click.
        MapSetupCallback(host.map.engine!!).onMapReady(googleMap())
        val fragments = host.supportFragmentManager
        val place = LatLonE6.fromDegrees(32.08, 34.78)

        // A stop is given as a MapItem of type STOP with a server id, not as an ImageLocationItem
        // with metadata like the other items.
        click(host.map, MapItem(MapItem.Type.STOP, ServerId(7), place))
        assertTrue(fragments.findFragmentByTag("transit_stop_dialog") is TransitStopBottomSheetDialog)

        val image = ResourceImage(R.drawable.ic_map_pin_36_secondary)
        click(host.map, ImageLocationItem(place, image, null, -1, DocklessScooterMetadata::class.java, DocklessScooterMetadata("Bird")))
        val vehicle = fragments.findFragmentByTag("dockless_vehicle_dialog") as DocklessVehicleBottomSheetDialog
        // The first child of the sheet's R.id.container is a ListItemView whose title must show
        // the metadata's provider string.
        val row = vehicle.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0) as ListItemView
        assertEquals("Bird", row.title.toString())

        click(host.map, ImageLocationItem(place, image, null, -1, DirectAdMetadata::class.java, DirectAdMetadata("net", "ad-1")))
        assertTrue(fragments.findFragmentByTag("ad_dialog_tag") is MapItemAdBottomSheetDialog)
    }

    @Test
    fun aStationACampaignOrAMicroMobilityMarkerOpensItsSheetWithWhatItsModelHolds() {
        val host = Robolectric.buildActivity(MapHost::class.java).setup().get()
        MapSetupCallback(host.map.engine!!).onMapReady(googleMap())
        val place = LatLonE6.fromDegrees(32.08, 34.78)
        val image = ResourceImage(R.drawable.ic_map_pin_36_secondary)
        // Finds the sheet by tag and casts the first child of its container to ListItemView; it
        // throws if the sheet is not shown or that child is another view.
        fun row(tag: String) = host.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewById<ViewGroup>(R.id.container).getChildAt(0) as ListItemView

        // The assertions below tie these arguments to the sheet: 3 and 5 become the subtitle "3
        // bikes, 5 docks", and "City bikes" becomes the title.
        val station = BicycleStationMetadata(3, 5, null, 0L, ServerId(4), "City bikes", null, true)
        click(host.map, ImageLocationItem(place, image, null, -1, BicycleStationMetadata::class.java, station))
        assertEquals("City bikes", row("bicycle_station_dialog").title.toString())
        assertEquals("3 bikes, 5 docks", row("bicycle_station_dialog").subtitle.toString())

        click(host.map, ImageLocationItem(place, image, null, -1, CarSharingMetadata::class.java, CarSharingMetadata(place, "Main St.")))
        assertEquals("Main St.", row("car_station_dialog_tag").title.toString())

        click(host.map, ImageLocationItem(place, image, null, -1, CommercialMetadata::class.java, CommercialMetadata(ServerId(12))))
        // The commercial sheet shows the id of ServerId(12) as the text "12" in its first row's
        // subtitle.
        assertEquals("12", row("commercial_dialog_tag").subtitle.toString())

        // Both strings of the metadata reach the sheet: "rides" as the row title and "item-9" as
        // its subtitle.
        click(host.map, ImageLocationItem(place, image, null, -1, FenteTixMetaData::class.java, FenteTixMetaData("rides", "item-9")))
        assertEquals("rides", row("micro_mobility_dialog_tag").title.toString())
        assertEquals("item-9", row("micro_mobility_dialog_tag").subtitle.toString())
    }

    /** Puts the item on the map as a marker and clicks the marker that the map drew for it. */
    private fun click(map: MapFragment, item: Any) {
        // Counts the markers before adding, so the assertion below proves that exactly one new
        // marker was drawn for this item.
        val drawn = markers.size
        map.addMarker(LatLonE6.fromDegrees(32.08, 34.78), item, MarkerZoomStyle(ResourceImage(R.drawable.ic_map_pin_36_secondary)))
        // Runs pending main-looper work; the count check right after depends on it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the marker is not drawn", drawn + 1, markers.size)
        // Calls the engine's marker-click callback directly with the marker; the marker's delegate
        // gives back whatever tag was last set on it.
        map.engine!!.onMarkerClick(markers.last())
    }

    private fun googleMap(): GoogleMap {
        // Installs a proxy delegate into the static CameraUpdateFactory: every call answers with
        // its own method name wrapped in an ObjectWrapper, so each camera update the engine builds
        // is non-null.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { name, _ -> ObjectWrapper.wrap<Any>(name) })
        // Bitmap descriptors are built the same way and wrap the call's first argument.
        BitmapDescriptorFactory.zza(proxy(zzk::class.java) { _, args -> ObjectWrapper.wrap<Any>(args!![0]!!) })
        // The visible region spans latitudes 32.0 to 32.2 and longitudes 34.7 to 34.9, which
        // contains the point 32.08, 34.78 where click places every marker.
        val bounds = LatLngBounds(LatLng(32.0, 34.7), LatLng(32.2, 34.9))
        val region = VisibleRegion(LatLng(32.0, 34.7), LatLng(32.0, 34.9), LatLng(32.2, 34.7), LatLng(32.2, 34.9), bounds)
        // Only projection, camera position, addMarker and UI settings get answers; every other map
        // call falls back to proxy's defaults of false, 0 or null.
        return GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, _ ->
            when (name) {
                "getProjection" -> proxy(IProjectionDelegate::class.java) { _, _ -> region }
                "getCameraPosition" -> CameraPosition(LatLng(32.08, 34.78), 15f, 0f, 0f)
                "addMarker" -> markerDelegate()
                "getUiSettings" -> proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate::class.java) { _, _ -> null }
                else -> null
            }
        })
    }

    /** A marker's delegate that keeps the tag it is given (Marker.setTag's zzz) and gives it back (getTag's zzi). */
    private fun markerDelegate(): zzaj {
        // Tag storage for this one marker, captured by the proxy's handler.
        var tag: IObjectWrapper? = null
        // Declared lateinit so the handler can compare an argument with this same proxy instance.
        lateinit var delegate: zzaj
        delegate = Proxy.newProxyInstance(zzaj::class.java.classLoader, arrayOf(zzaj::class.java)) { _, method, args ->
            when {
                // Stores the wrapped tag it is given and returns null for the void call.
                method.name == "zzz" -> { tag = args!![0] as IObjectWrapper; null }
                method.name == "zzi" -> tag
                // True only when the argument is this very proxy instance.
                method.name == "zzE" -> args!![0] === delegate
                // Other primitive-returning methods get their type's default (0, 0f or false),
                // read from a fresh one-element array; a proxy that returns null for a primitive
                // return type throws on unboxing.
                method.returnType.isPrimitive && method.returnType != Void.TYPE ->
                    java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.returnType, 1), 0)
                else -> null
            }
        } as zzaj
        // Records the wrapping Marker so click can find it; each addMarker on the map creates a
        // new delegate and a new Marker.
        markers.add(Marker(delegate))
        return delegate
    }

    /**
     * Generic interface proxy: answer gets the method name and arguments, and a null answer
     * becomes false for boolean returns and 0 for int returns, so those calls can still unbox;
     * other types get null.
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
