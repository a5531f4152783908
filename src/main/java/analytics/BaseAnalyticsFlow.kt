package analytics

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey

/**
 * The flow of a screen named by [nameProducer]: recorded under the flow key of that name
 * (upper-cased; [AnalyticsFlowKey.APP] when no key has it), opened and closed with the screen's open
 * and close events, which carry the name as their type.
 */
open class BaseAnalyticsFlow(
    private val nameProducer: () -> String,
    openState: Lifecycle.State,
    reopenState: Lifecycle.State,
) : AnalyticsFlow(openState, reopenState) {

    override val flowKey: AnalyticsFlowKey
        get() = AnalyticsFlowKey.entries.find { it.name == nameProducer().uppercase() } ?: AnalyticsFlowKey.APP

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY).addAttribute(AnalyticsAttributeKey.TYPE, nameProducer())

    override fun createCloseEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY).addAttribute(AnalyticsAttributeKey.TYPE, nameProducer())
}
