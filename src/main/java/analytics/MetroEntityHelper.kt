package analytics

import android.content.Context
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.extension.convertEvent

/**
 * A screen's flow under the key that [flowKeyProducer] gives, whose open and close events the
 * screen builds as app events ([createStartEventBuilder], [createEndEventBuilder]: an open and a
 * close activity event unless overridden); they are recorded as their core events.
 */
open class MetroEntityHelper(
    flowKeyProducer: () -> AnalyticsFlowKey?,
) : FlowKeyAnalyticsModel(flowKeyProducer) {

    open fun createStartEventBuilder(context: Context): AnalyticsEvent.AnalyticsEventBuilder =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY)

    open fun createEndEventBuilder(context: Context): AnalyticsEvent.AnalyticsEventBuilder =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY)

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder =
        toCoreBuilder(createStartEventBuilder(context)) ?: super.createOpenEvent(context)

    override fun createCloseEvent(context: Context): AnalyticsEventBuilder =
        toCoreBuilder(createEndEventBuilder(context)) ?: super.createCloseEvent(context)

    /** The core builder of the app event; null when the event has no core twin. */
    private fun toCoreBuilder(builder: AnalyticsEvent.AnalyticsEventBuilder): AnalyticsEventBuilder? {
        val event = convertEvent(builder.build()) ?: return null
        return AnalyticsEventBuilder(event.eventKey).apply { event.attributes.forEach { (key, value) -> put(key, value) } }
    }
}
