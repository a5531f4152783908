package com.cytadex.extension

import analytics.AnalyticsHost
import analytics.AnalyticsModel
import app.analytics3.AnalyticsRecordable
import analytics.FlowKeyAnalyticsModel
import analytics.LifecycleAnalyticsRecorder
import androidx.fragment.app.Fragment
import com.cytadex.analytics.AnalyticsFlowKey
import kotlin.LazyThreadSafetyMode
import util.Preconditions

/**
 * Creates a [LifecycleAnalyticsRecorder] for this [Fragment].
 */
fun <F> F.createAnalyticsRecorder(analyticsModel: AnalyticsModel): LifecycleAnalyticsRecorder where F : Fragment, F : AnalyticsRecordable {
    // Preconditions.checkThread is given 1; its meaning is not shown, so keep the argument
    // unchanged when calling this from elsewhere.
    Preconditions.checkThread(1)
    // Passing requireContext as a function reference delays the context lookup until the recorder
    // asks for it, so the fragment need not be attached yet.
    return LifecycleAnalyticsRecorder(this::requireContext, lifecycle, analyticsModel)
}

/**
 * Creates a [LifecycleAnalyticsRecorder] for this [Fragment], using the [AnalyticsFlowKey]
 * produced by [flowKeyProducer].
 */
fun <F> F.createFlowAnalyticsRecorder(flowKeyProducer: () -> AnalyticsFlowKey?): LifecycleAnalyticsRecorder where F : Fragment, F : AnalyticsRecordable {
    return createAnalyticsRecorder(FlowKeyAnalyticsModel(flowKeyProducer))
}

/**
 * Lazily resolves the [AnalyticsHost] of this fragment.
 */
fun Fragment.lazyAnalyticsHost() = lazy(LazyThreadSafetyMode.NONE) {
    // Walks this fragment, then each parent in turn, and takes the first AnalyticsHost; only when
    // none is found does it fall back to the activity, which must then be an AnalyticsHost or the
    // cast throws.
    generateSequence(this@lazyAnalyticsHost) { it.parentFragment }
        .firstOrNull { it is AnalyticsHost } as? AnalyticsHost
        ?: requireActivity() as AnalyticsHost
}
