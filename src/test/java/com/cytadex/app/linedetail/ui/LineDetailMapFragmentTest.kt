/*
 * Checks that LineDetailMapFragment, added under the tag "line_map" to a bare FragmentActivity,
 * holds exactly one MapFragment child after the activity is recreated. It also checks that the
 * map's view hangs directly under the fragment's own view.
 */
package com.cytadex.app.linedetail.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.cytadex.map.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LineDetailMapFragmentTest {

    /** Recreated (as on a rotation), the line's map comes back once, in the new view. */
    @Test
    fun theMapComesBackOnceInTheRecreatedView() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, LineDetailMapFragment(), "line_map").commitNow()

        controller.recreate()
        // Recreation posts work to the main looper, so it is drained before the fragment is looked
        // up again by its tag.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = controller.get().supportFragmentManager.findFragmentByTag("line_map") as LineDetailMapFragment
        // A one-element list is compared with every MapFragment child, so a restored map left
        // beside a newly made one would fail here.
        assertEquals(listOf(fragment.mapFragment), fragment.childFragmentManager.fragments.filterIsInstance<MapFragment>())
        assertSame(fragment.requireView(), fragment.mapFragment.requireView().parent)
    }
}
