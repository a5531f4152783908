package analytics

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * The [AnalyticsRecorder] of a fragment, whose context is asked for only when the flow opens.
 */
class LifecycleAnalyticsRecorder(
    contextProducer: () -> Context,
    lifecycle: Lifecycle,
    analyticsModel: AnalyticsModel,
) : AnalyticsRecorder(contextProducer, lifecycle, analyticsModel)
