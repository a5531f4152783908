package analytics.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsEvent

/**
 * The default is a no-op listener. Events outside an AnalyticsFlowContent are discarded.
 */
val LocalAnalyticsListener = staticCompositionLocalOf<EventListener2> { NoOpAnalyticsListener }

val NoOpAnalyticsListener = object : EventListener2 {
    override fun logEvent(event: AnalyticsEvent) = Unit
}

@Composable
fun TrackAnalyticsEvent(event: AnalyticsEvent) {
    val analyticsSession = LocalAnalyticsListener.current

    // Runs when this enters the composition or the event changes, not on every recomposition.
    LaunchedEffect(event) {
        analyticsSession.logEvent(event)
    }
}
