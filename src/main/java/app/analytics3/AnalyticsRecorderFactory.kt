package app.analytics3

import analytics.FlowKeyAnalyticsModel
import com.cytadex.analytics.AnalyticsFlowKey

/**
 * The analytics model whose flow [sourceProducer] picks among the [Sources].
 */
class AnalyticsRecorderFactory(sourceProducer: (Sources) -> AnalyticsFlowKey?) : FlowKeyAnalyticsModel({ sourceProducer(Sources) }) {

    object Sources {
        /** A part that is its own single source has no flow of its own: it records under the app's. */
        fun createSingleSource(): AnalyticsFlowKey? = null
    }
}
