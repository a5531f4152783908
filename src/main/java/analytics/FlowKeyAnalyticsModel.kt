package analytics

import android.content.Context
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.util.isAnyProviderEnabled

/**
 * A screen's flow under the key that [flowKeyProducer] gives: an open activity event when the
 * screen starts and a close activity event when it stops, each with the GPS status at that moment.
 */
open class FlowKeyAnalyticsModel(
    flowKeyProducer: () -> AnalyticsFlowKey?,
) : AnalyticsModel(flowKeyProducer) {

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY)
            .addAttribute(AnalyticsAttributeKey.GPS_STATUS, isAnyProviderEnabled(context, "gps", "network"))

    override fun createCloseEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY)
            .addAttribute(AnalyticsAttributeKey.GPS_STATUS, isAnyProviderEnabled(context, "gps", "network"))
}
