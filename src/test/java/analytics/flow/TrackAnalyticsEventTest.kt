package analytics.flow

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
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

@RunWith(RobolectricTestRunner::class)
class TrackAnalyticsEventTest {

    @Test
    fun trackedOpenEventReachesTheListenerWithItsAttributes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val received = mutableListOf<AnalyticsEvent>()
        val listener = EventListener2 { received += it }
        val event = OpenActivityEventFactory(AnalyticsEventKey.OPEN_ACTIVITY, activity).invoke()

        activity.setContent {
            CompositionLocalProvider(LocalAnalyticsListener provides listener) {
                TrackAnalyticsEvent(event)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(event), received)
        assertEquals(AnalyticsEventKey.OPEN_ACTIVITY, received[0].eventKey)
        assertEquals("true", received[0].attributes[AnalyticsAttributeKey.GPS_STATUS])
    }
}
