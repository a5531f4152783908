package analytics.flow

import android.content.Context
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.util.isAnyProviderEnabled

/**
 * A factory class for creating analytics events related to activity opening.
 *
 * This factory creates events that track activity openings, including system state information such as GPS status.
 *
 * @param eventKey The unique identifier for the analytics event
 * @param context Android context used to retrieve system information
 */
internal class OpenActivityEventFactory(
    private val eventKey: AnalyticsEventKey,
    private val context: Context
) : () -> AnalyticsEvent {

    /**
     * Builds the analytics event with current system state.
     *
     * The event includes:
     * - GPS status
     *
     * @return The constructed [AnalyticsEvent]
     */
    override fun invoke(): AnalyticsEvent = AnalyticsEventBuilder(eventKey = eventKey)
        .apply {
            // Provider state is sampled when the event is built. Each open, including reopening
            // after a stop, reports the current GPS or network state.
            addAttribute(key = AnalyticsAttributeKey.GPS_STATUS, value = isAnyProviderEnabled(context, "gps", "network"))
        }
        .build()

}
