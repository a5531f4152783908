package analytics

import app.analytics3.AnalyticsEventReceiver

/**
 * A context or fragment that takes app analytics events for the flow it records.
 */
interface AnalyticsHost : AnalyticsEventReceiver
