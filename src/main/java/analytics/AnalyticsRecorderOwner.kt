package analytics

import app.analytics2.LifecycleAnalyticsSession

/**
 * A screen or fragment that owns the analytics session its events and those of its child
 * fragments are recorded into.
 */
interface AnalyticsRecorderOwner {
    val analyticsRecorder: LifecycleAnalyticsSession
}
