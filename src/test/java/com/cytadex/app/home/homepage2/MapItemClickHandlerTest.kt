package com.cytadex.app.home.homepage2

import analytics.ActivityAnalyticsFlow
import android.os.Bundle
import android.view.View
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
import com.cytadex.map.collections.category.types.DirectAdMetadata
import com.cytadex.map.collections.category.types.DocklessScooterMetadata
import com.cytadex.map.items.MapItem
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StoredUserApplication

/**
 * A click on a map item reaches the map's click handler through the map fragment, and the handler
 * opens the item's sheet: a stop's, a dockless vehicle's (showing its provider) and an ad's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class MapItemClickHandlerTest {

    class MapHost : CytadexActivity(), MapFragmentHost {
        lateinit var map: MapFragment

        override fun onReady(savedInstanceState: Bundle?) {
            super.onReady(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            map = MapFragment()
            supportFragmentManager.beginTransaction().add(container.id, map).commitNow()
            val recorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { null }, lifecycle)
            map.addItemClickListener(object : MapItemClickHandler(recorder) {
                override fun showDialog(dialog: ActivityBoundFragment<*>, tag: String) {
                    dialog.showNow(supportFragmentManager, tag)
                }
            })
        }

        override fun getMapFragment(): MapFragment = map
    }

    @Test
    fun aClickOnAStopAVehicleOrAnAdOpensItsSheet() {
        val host = Robolectric.buildActivity(MapHost::class.java).setup().get()
        val fragments = host.supportFragmentManager
        val place = LatLonE6(32_000_000, 34_000_000)

        host.map.onItemClick(MapItem(MapItem.Type.STOP, ServerId(7), place))
        assertTrue(fragments.findFragmentByTag("transit_stop_dialog") is TransitStopBottomSheetDialog)

        val image = ResourceImage(R.drawable.ic_map_pin_36_secondary)
        host.map.onItemClick(ImageLocationItem(place, image, null, -1, DocklessScooterMetadata::class.java, DocklessScooterMetadata("Bird")))
        val vehicle = fragments.findFragmentByTag("dockless_vehicle_dialog") as DocklessVehicleBottomSheetDialog
        val row = (vehicle.requireView() as android.view.ViewGroup).findViewById<View>(R.id.container)
        assertEquals("Bird", ((row as android.view.ViewGroup).getChildAt(0) as ListItemView).title.toString())

        host.map.onItemClick(ImageLocationItem(place, image, null, -1, DirectAdMetadata::class.java, DirectAdMetadata("net", "ad-1")))
        assertTrue(fragments.findFragmentByTag("ad_dialog_tag") is MapItemAdBottomSheetDialog)
    }
}
