package app.analytics3

import com.cytadex.analytics.AnalyticsFlowKey

/**
 * A context, fragment or recorder that takes the app analytics events of a flow; [flowKey] is the
 * key of that flow, null where it has none.
 */
interface AnalyticsEventReceiver {
    fun addEvent(event: AnalyticsEvent)

    val flowKey: AnalyticsFlowKey?
        get() = null
}
