package analytics

import app.analytics3.AnalyticsRecorder2

/**
 * A context or fragment that takes app analytics events for the flow it records.
 */
interface AnalyticsHost : AnalyticsRecorder2
