package analytics

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsFlowKey

/**
 * How a lifecycle-bound session records one flow: its key, the lifecycle states whose entry opens
 * the record ([openState], [reopenState]) and whose exit from [reopenState] closes it, and the open
 * and close events.
 */
abstract class AnalyticsFlow(
    val openState: Lifecycle.State = Lifecycle.State.CREATED,
    val reopenState: Lifecycle.State = Lifecycle.State.STARTED,
) {
    abstract val flowKey: AnalyticsFlowKey

    abstract fun createOpenEvent(context: Context): AnalyticsEventBuilder

    abstract fun createCloseEvent(context: Context): AnalyticsEventBuilder
}
