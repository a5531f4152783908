package app.analytics3

import analytics.FlowKeyAnalyticsModel
import android.content.Context
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey

/**
 * The analytics model of a popup: recorded in the popup flow, its open and close events name the
 * popup's type, which [typeProducer] gives.
 */
class AnalyticsRecorderSpec(private val typeProducer: () -> String) : FlowKeyAnalyticsModel({ AnalyticsFlowKey.POPUP }) {

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.OPEN_POPUP).addAttribute(AnalyticsAttributeKey.TYPE, typeProducer())

    override fun createCloseEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_POPUP).addAttribute(AnalyticsAttributeKey.TYPE, typeProducer())
}
