/*
 * Checks that TrackMarketingEvent logs its MarketingEvent once through the logger provided by
 * LocalMarketingListener, however often the screen recomposes. A private static local whose value
 * follows a mutable int state forces recomposition after the first pass.
 */
package analytics.flow

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics4.AnalyticsEventLogger
import app.marketing.MarketingEvent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

private val LocalMarketingPass = staticCompositionLocalOf { 0 }

@RunWith(RobolectricTestRunner::class)
class TrackMarketingEventTest {

    @Test
    fun aMarketingEventIsLoggedOnceWhenTheScreenRecomposes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = mutableListOf<MarketingEvent>()
        // Records every logged event so the assert can count deliveries.
        val logger = object : AnalyticsEventLogger {
            override fun logEvent(event: MarketingEvent) {
                received += event
            }
        }
        val event = MarketingEvent("ticket_shown")
        val pass = mutableIntStateOf(0)

        // A changed static local recomposes everything under it, TrackMarketingEvent included.
        activity.setContent {
            CompositionLocalProvider(LocalMarketingListener provides logger, LocalMarketingPass provides pass.intValue) {
                TrackMarketingEvent(event)
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        pass.intValue = 1
        Snapshot.sendApplyNotifications()
        // One write gives two compositions, yet the list must still hold the single event.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(listOf(event), received)
    }
}
