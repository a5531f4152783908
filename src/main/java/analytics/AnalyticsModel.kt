package analytics

import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey as CoreAnalyticsFlowKey

/**
 * The flow that an app [AnalyticsRecorder] records: the app flow key that [flowKeyProducer]
 * gives, recorded under the core flow key of the same name; a null key, or one with no core twin,
 * records the flow under [CoreAnalyticsFlowKey.APP].
 */
abstract class AnalyticsModel(
    private val flowKeyProducer: () -> AnalyticsFlowKey?,
) : AnalyticsFlow() {

    /** The app flow key of the flow, null where it has none. */
    val appFlowKey: AnalyticsFlowKey?
        get() = flowKeyProducer()

    override val flowKey: CoreAnalyticsFlowKey
        get() {
            val appFlowKey = appFlowKey ?: return CoreAnalyticsFlowKey.APP
            return CoreAnalyticsFlowKey.entries.find { it.name == appFlowKey.name } ?: CoreAnalyticsFlowKey.APP
        }
}
