package analytics

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.analytics2.LifecycleAnalyticsSession
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenAnalyticsRecorder
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.extension.convertEvent
import logging.Logger2

/**
 * Records a screen's app analytics events into the flow of [analyticsModel], opened and closed
 * with [lifecycle] by a [LifecycleAnalyticsSession]. Each event goes in as the core event of the
 * same names; one that has none is dropped.
 */
open class AnalyticsRecorder(
    contextProducer: () -> Context,
    lifecycle: Lifecycle,
    private val analyticsModel: AnalyticsModel,
) : ScreenAnalyticsRecorder {

    override val flowKey: AnalyticsFlowKey?
        get() = analyticsModel.appFlowKey

    val session = LifecycleAnalyticsSession(contextProducer, analyticsModel, lifecycle)

    override fun addEvent(event: AnalyticsEvent) {
        val coreEvent = convertEvent(event)
        if (coreEvent == null) {
            Logger2.warn("AnalyticsRecorder", "no core event for %s", event)
            return
        }
        session.logEvent(coreEvent)
    }

    /** The names callers also add events under; each is [addEvent]. */
    fun record(event: AnalyticsEvent) = addEvent(event)

    fun submit(event: AnalyticsEvent) = addEvent(event)
}
