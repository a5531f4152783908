/*
 * Runs MapFragment inside a bare FragmentActivity. It checks that work queued with runOnFragment
 * before the map is ready waits for it, and that BottomSheetPeekListener sets the sheet's peek and
 * the map's padding from a laid-out container.
 */
package com.cytadex.map

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import app.fentetix.ui.BottomSheetPeekListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * commitNow attaches the fragment synchronously, and idling the main looper then runs what its
     * start posted, so isMapReady holds when this returns.
     */
    private fun start(fragment: MapFragment) {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Work handed over before the map exists waits, and runs once the map fragment has started. */
    @Test
    fun runOnFragmentWaitsForTheMap() {
        val fragment = MapFragment()
        var ran = 0
        fragment.runOnFragment { ran++ }
        assertEquals(0, ran)

        start(fragment)
        assertTrue(fragment.isMapReady)
        assertEquals(1, ran)
        // Once the map is ready, queued work runs at once and the count reaches 2 with no further
        // idle.
        fragment.runOnFragment { ran++ }
        assertEquals(2, ran)
    }

    /** The sheet's layout pass peeks it at 70% of the container and keeps the map clear of it. */
    @Test
    fun bottomSheetPeekPadsTheMap() {
        val fragment = MapFragment()
        start(fragment)
        val container = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        // BottomSheetBehavior.from needs the behavior set on the sheet's CoordinatorLayout params
        // and throws otherwise.
        container.addView(sheet, CoordinatorLayout.LayoutParams(100, 100).apply { behavior = BottomSheetBehavior<View>() })
        // Laying the container out at 500 by 1000 gives the listener a height to work from: 70% of
        // 1000 is the 700 expected below.
        container.layout(0, 0, 500, 1000)

        // onGlobalLayout is called directly instead of waiting for a layout pass to fire it.
        BottomSheetPeekListener(container, sheet, fragment).onGlobalLayout()

        assertEquals(700, BottomSheetBehavior.from(sheet).peekHeight)
        assertEquals(700, fragment.requireView().paddingBottom)
        assertEquals(0, fragment.requireView().paddingTop)
    }
}
