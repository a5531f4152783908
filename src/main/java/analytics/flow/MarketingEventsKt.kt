/*
 * Supplies a composition-local marketing logger that defaults to a listener discarding every
 * event, and two composables that log a MarketingEvent through whichever logger the nearest
 * provider supplies. One logs on each occurrence of a chosen lifecycle event; the other logs once
 * per distinct event while it stays in composition.
 */
package analytics.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics4.AnalyticsEventLogger
import app.marketing.MarketingEvent

val LocalMarketingListener = staticCompositionLocalOf<AnalyticsEventLogger> { NoOpMarketingListener }

val NoOpMarketingListener = object : AnalyticsEventLogger {
    override fun logEvent(event: MarketingEvent) = Unit
}

@Composable
fun TrackMarketingEvent(marketingEvent: MarketingEvent, event: Lifecycle.Event = Lifecycle.Event.ON_START) {
    val lifecycle = LocalMarketingListener.current

    // Logs on every occurrence of the event, so with ON_START each return to the foreground logs
    // again.
    LifecycleEventEffect(event = event) { lifecycle.logEvent(marketingEvent) }
}

@Composable
fun TrackMarketingEvent(event: MarketingEvent) {
    val lifecycle = LocalMarketingListener.current

    // LaunchedEffect runs once per distinct event while in composition, not on every recomposition.
    LaunchedEffect(event) {
        lifecycle.logEvent(event)
    }
}
