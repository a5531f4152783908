package analytics

import android.content.Context
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.analytics.AnalyticsEventKey

/**
 * A screen's flow under the key that the producer gives, whose screens start their events from
 * [createEventBuilder]: a subclass adds the attributes that each of its events carries.
 */
open class AnalyticsEventFactory(flowKeyProducer: () -> AnalyticsFlowKey?) : FlowKeyAnalyticsModel(flowKeyProducer) {

    open fun createEventBuilder(context: Context): AnalyticsEvent.AnalyticsEventBuilder =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY)
}
