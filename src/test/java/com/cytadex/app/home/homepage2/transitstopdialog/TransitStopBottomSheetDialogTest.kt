package com.cytadex.app.home.homepage2.transitstopdialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.map.overlay.MapFragmentHost
import com.cytadex.map.MapFragment
import com.cytadex.CytadexActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication

/**
 * The map's stop sheet, given the arguments that the map's click handler gives it (a test map screen
 * shows the sheet; Homepage2FragmentTest opens it from the map home page): it shows its stop rows, and a stop that
 * cannot be fetched (no metro is loaded here) closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class TransitStopBottomSheetDialogTest {

    class SheetHost : CytadexActivity(), MapFragmentHost {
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

    @Test
    fun theSheetShowsTheStopRowsAndClosesWhenTheStopCannotBeFetched() {
        val host = Robolectric.buildActivity(SheetHost::class.java).setup().get()
        val dialog = TransitStopBottomSheetDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("location", LatLonE6(32_000_000, 34_000_000))
            putParcelable("stopId", ServerId(7))
        }
        // The failed fetch may close the sheet within the same transaction run: its view is read when made.
        var stopRow: View? = null
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === dialog) stopRow = v.findViewById(R.id.stop_details)
            }
        }, false)
        dialog.show(host.supportFragmentManager, "transit_stop_dialog")
        host.supportFragmentManager.executePendingTransactions()
        assertNotNull("the sheet's stop row is not shown", stopRow)

        val deadline = System.currentTimeMillis() + 30_000
        while (host.supportFragmentManager.findFragmentByTag("transit_stop_dialog") != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the sheet stays open", host.supportFragmentManager.findFragmentByTag("transit_stop_dialog") == null)
    }
}
