package app.linedetail.listeners

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.cytadex.app.linedetail.ui.LineDetailMapFragment
import com.cytadex.commons.geo.BoxE6
import com.cytadex.commons.geo.LatLonE6
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PendingBoxZoomCallbackTest {

    private val box = BoxE6.fromCorners(LatLonE6.fromDegrees(32.0, 34.0), LatLonE6.fromDegrees(32.2, 34.4))

    /** A line box asked for before the map exists is kept waiting and zoomed to once the map starts. */
    @Test
    fun zoomsToTheLineBoxOnceTheMapIsReady() {
        val fragment = LineDetailMapFragment()
        // The map is not ready yet: the callback queues a fresh copy of itself and changes nothing.
        PendingBoxZoomCallback(fragment, box).onMapReady()
        assertNull(fragment.lineBox)
        assertFalse(fragment.lineBoxShown)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.isMapReady)
        assertSame(box, fragment.lineBox)
        assertTrue(fragment.lineBoxShown)
        assertSame(box, fragment.mapFragment.visibleBox)
        assertEquals(32.1, fragment.mapFragment.center!!.latitude, 1e-6)
        assertEquals(34.2, fragment.mapFragment.center!!.longitude, 1e-6)
    }
}
