/*
 * Checks that a BaseLayoutFragment nested in a parent fragment inside HomeActivity is injected on
 * attach. A permission result given to the child reaches the application's tracker. findHost and
 * notifyCallback then look at the parent fragment before the activity. A fragment is not its own
 * host: parent implements Listener, yet findHost called from parent throws.
 */
package app.core

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.core.common.util.ApplicationBugException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CytadexCompatFragmentTest {

    interface Listener {
        fun onEvent(): Boolean
    }

    class ChildFragment : BaseLayoutFragment()

    class ParentFragment : BaseLayoutFragment(), Listener {
        /**
         * Counts calls so the test can see that notifyCallback reached this parent exactly once.
         */
        var events = 0
        override fun onEvent(): Boolean {
            events++
            return true
        }
    }

    @Test
    fun aFragmentAttachedToAScreenIsInjectedAndFindsItsHostsInOrder() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val parent = ParentFragment()
        // commitNow attaches the parent at once, before anything is added to its
        // childFragmentManager.
        home.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val child = ChildFragment()
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()

        // Injected on attach through the activity's component: the location permission result
        // reaches the application's one permission tracker.
        val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
        val tracker = (application.generatedComponent() as AppComponentImpl).appPermissionTracker
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        @Suppress("DEPRECATION")
        child.onRequestPermissionsResult(104, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(tracker.permissionFlow(permission).value)

        // The parent fragment comes before the activity; a host nobody implements is a bug.
        assertSame(parent, child.findHost(Listener::class.java))
        assertSame(home, child.findHost(HomeActivity::class.java))
        // Runs the lambda on the Listener host that findHost returns, which here is parent.
        child.notifyCallback(Listener::class.java) { onEvent() }
        assertEquals(1, parent.events)
        // Above parent there is only HomeActivity, and it cannot implement this test's own
        // interface.
        assertThrows(ApplicationBugException::class.java) { parent.findHost(Listener::class.java) }
    }
}
