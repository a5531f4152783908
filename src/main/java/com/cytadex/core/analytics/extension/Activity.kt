package com.cytadex.core.analytics.extension

import analytics.ActivityAnalyticsFlow
import app.analytics2.LifecycleAnalyticsSession
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.components.CytadexComponentActivity

/**
 * A function that returns the [LifecycleAnalyticsSession] instance to be used in an activity, configured with an [ActivityAnalyticsFlow].
 *
 * @param flowKeyProducer produces the key for this flow
 */
fun CytadexComponentActivity.createAnalyticsRecorder(
    flowKeyProducer: () -> AnalyticsFlowKey?
): LifecycleAnalyticsSession {

    // The flow key is produced lazily through the lambda. A null key is allowed by the producer's
    // type.
    return createAnalyticsRecorderFromConfig(ActivityAnalyticsFlow(this, flowKeyProducer))
}

/**
 * A function that creates a [LifecycleAnalyticsSession] instance to be used in an activity, bound to the activity's lifecycle.
 *
 * @param config the configuration for this session
 */
fun CytadexComponentActivity.createAnalyticsRecorderFromConfig(
    config: ActivityAnalyticsFlow
): LifecycleAnalyticsSession {

    // The session receives the application context rather than the activity as its context. The
    // getter is bound to this activity and is called when the session needs it.
    return LifecycleAnalyticsSession(this::getApplicationContext, config, lifecycle)
}
