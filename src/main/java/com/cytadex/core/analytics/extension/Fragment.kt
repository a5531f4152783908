package com.cytadex.core.analytics.extension

import androidx.fragment.app.Fragment
import analytics.AnalyticsFlow
import analytics.AnalyticsRecorderOwner
import app.analytics2.LifecycleAnalyticsSession
import com.cytadex.core.common.util.Preconditions2.ensureMainThread

/**
 * A function that creates a [LifecycleAnalyticsSession] instance to be used in a fragment, bound to the fragment's lifecycle.
 *
 * @param config the configuration for this session
 */
fun <F> F.createAnalyticsRecorder(config: AnalyticsFlow): LifecycleAnalyticsSession where F : Fragment, F : AnalyticsRecorderOwner {
    // Creation is restricted to the main thread, where fragment lifecycle callbacks run.
    ensureMainThread()
    // The context is passed as a method reference, so it is fetched only when the session asks for
    // it, and requireContext throws if the fragment is detached by then.
    return LifecycleAnalyticsSession(this::requireContext, config, lifecycle)
}

/**
 * A lazy function that resolves the [AnalyticsRecorderOwner] of a fragment. The lazy value is not thread-safe.
 *
 */
fun Fragment.lazyAnalyticsRecorder() = lazy(LazyThreadSafetyMode.NONE) {
    (parentFragment ?: requireActivity()) as AnalyticsRecorderOwner
}
