/*
 * Checks under Robolectric that TrackAnalyticsEvent hands its event to the listener provided
 * through LocalAnalyticsListener, and does so exactly once. Each test builds a ComponentActivity
 * and collects events in a list through an EventListener2. It composes TrackAnalyticsEvent under a
 * CompositionLocalProvider and idles the main looper before asserting, because delivery happens
 * only after composition and its effects have run.
 */
package analytics.flow

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Provided only so that changing its value forces recomposition; the default 0 matches the first
 * pass.
 */
private val LocalPass = staticCompositionLocalOf { 0 }

@RunWith(RobolectricTestRunner::class)
class TrackAnalyticsEventTest {

    @Test
    fun trackedOpenEventReachesTheListenerWithItsAttributes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is off and the network provider is on, yet the test expects GPS_STATUS "true". So
        // the factory's status reflects more than the GPS provider alone.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val received = mutableListOf<AnalyticsEvent>()
        val listener = EventListener2 { received += it }
        // Built before composition, so its attributes reflect the provider state set just above.
        val event = OpenActivityEventFactory(AnalyticsEventKey.OPEN_ACTIVITY, activity).invoke()

        activity.setContent {
            CompositionLocalProvider(LocalAnalyticsListener provides listener) {
                TrackAnalyticsEvent(event)
            }
        }
        // Lets the posted frame and its effects run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // Equal to a one-element list, so the very same event was delivered, and only once.
        assertEquals(listOf(event), received)
        assertEquals(AnalyticsEventKey.OPEN_ACTIVITY, received[0].eventKey)
        assertEquals("true", received[0].attributes[AnalyticsAttributeKey.GPS_STATUS])
    }

    @Test
    fun anEventIsLoggedOnceWhenTheScreenRecomposes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = mutableListOf<AnalyticsEvent>()
        val listener = EventListener2 { received += it }
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY).build()
        // Read inside setContent, so each write to it invalidates the content and provides
        // LocalPass again.
        val pass = mutableIntStateOf(0)

        // A changed static local recomposes everything under it, TrackAnalyticsEvent included.
        activity.setContent {
            CompositionLocalProvider(LocalAnalyticsListener provides listener, LocalPass provides pass.intValue) {
                TrackAnalyticsEvent(event)
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        pass.intValue = 1
        // Pushes the write made outside composition to the recomposer; the idle that follows runs
        // the recomposition.
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        pass.intValue = 2
        Snapshot.sendApplyNotifications()
        // Three compositions in all: the first, plus one for each write.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Still one event, so recomposition does not send it again.
        assertEquals(listOf(event), received)
    }
}
