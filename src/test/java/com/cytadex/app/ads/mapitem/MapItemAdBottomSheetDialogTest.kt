package com.cytadex.app.ads.mapitem

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.map.overlay.MapFragmentHost
import com.cytadex.CytadexActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapFragment
import com.cytadex.map.MapUiOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A map item's ad sheet, shown over a map screen as the map home page's item click shows it (that
 * host is not part of the app, so a test host holds the map): while it is open the map stops
 * following the user, centres on the item at street zoom and pins it; closing takes the pin away
 * and gives the map its padding back.
 */
@RunWith(RobolectricTestRunner::class)
class MapItemAdBottomSheetDialogTest {

    class Host : CytadexActivity(), MapFragmentHost {
        lateinit var map: MapFragment
        lateinit var mapOverlay: MapUiOverlay

        override fun onReady(savedInstanceState: Bundle?) {
            super.onReady(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            map = MapFragment()
            supportFragmentManager.beginTransaction().add(container.id, map).commitNow()
            mapOverlay = MapUiOverlay(map, View(this))
        }

        override fun getMapFragment(): MapFragment = map

        override fun getOverlay(): MapUiOverlay = mapOverlay
    }

    @Test
    fun centresAndPinsTheItemWhileOpenAndUndoesItOnClose() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.map.setFollowMode(MapFragment.MapFollowMode.LOCATION)
        host.map.setMapPadding(1, 2, 3, 4)
        val item = LatLonE6.fromDegrees(32.08, 34.78)

        val sheet = MapItemAdBottomSheetDialog()
        sheet.arguments = Bundle().apply { putParcelable("itemLocation", item) }
        sheet.show(host.supportFragmentManager, "ad_dialog_tag")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MapFragment.MapFollowMode.NONE, host.map.followMode)
        assertEquals(MapFragment.MapFollowMode.NONE, host.mapOverlay.followMode)
        assertEquals(item, host.map.center)
        assertEquals(19f, host.map.zoom, 0f)
        assertEquals(setOf(item), host.mapOverlay.highlightedLocations)
        sheet.requireView().viewTreeObserver.dispatchOnGlobalLayout()

        sheet.dismissNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.mapOverlay.highlightedLocations.isEmpty())
        assertEquals(Rect(1, 2, 3, 4), host.map.mapPadding)
        assertFalse(sheet.isAdded)
    }
}
