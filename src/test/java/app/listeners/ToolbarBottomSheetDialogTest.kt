/*
 * Hosts a MapFragment in the Host activity, sets its padding to left 1, top 2, right 3, bottom 4,
 * and shows a Sheet. It then drives the sheet by hand: a global-layout dispatch on its handle,
 * then a STATE_HIDDEN call on its sheet callback.
 */
package app.listeners

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.map.overlay.MapFragmentHost
import com.cytadex.CytadexActivity
import com.cytadex.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A toolbar sheet over a map screen (nothing in the app extends the base, so a test sheet does): it
 * shows its content, the map keeps its padding's sides when the handle's layout sets its bottom,
 * and a hidden sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
class ToolbarBottomSheetDialogTest {

    /**
     * Builds its container and map in onReady and hands the map out through MapFragmentHost.
     */
    class Host : CytadexActivity(), MapFragmentHost {
        lateinit var map: MapFragment

        override fun onReady(savedInstanceState: Bundle?) {
            super.onReady(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            map = MapFragment()
            supportFragmentManager.beginTransaction().add(container.id, map).commitNow()
        }

        override fun getMapFragment(): MapFragment = map
    }

    class Sheet : ToolbarBottomSheetDialog<CytadexActivity>() {
        /**
         * The content is one TextView, which the test finds as the scroll view's first child.
         */
        override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
            TextView(inflater.context).apply { text = "Sheet content" }
    }

    @Test
    fun showsItsContentFollowsTheMapAndClosesWhenHidden() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.map.setMapPadding(1, 2, 3, 4)
        val sheet = Sheet()
        sheet.show(host.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Sheet content", (sheet.scrollView.getChildAt(0) as TextView).text.toString())
        assertNotNull(sheet.behavior)
        // Runs the handle's global-layout listeners at once instead of waiting for a layout pass.
        sheet.handle.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(Rect(1, 2, 3, 4), sheet.defaultMapPadding)
        val padding = host.map.mapPadding
        // Left, top and right stay at 1, 2 and 3; only the bottom may change, so it is compared
        // with itself.
        assertEquals(Rect(1, 2, 3, padding.bottom), padding)

        // The hidden state is fed straight into the callback; after idling, the sheet is no longer
        // added.
        sheet.sheetCallback.onStateChanged(sheet.requireView(), BottomSheetBehavior.STATE_HIDDEN)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }
}
