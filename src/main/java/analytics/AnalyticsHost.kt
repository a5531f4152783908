package analytics

import app.analytics3.AnalyticsEvent

/**
 * A context or fragment that takes app analytics events for the flow it records.
 */
interface AnalyticsHost {
    fun addEvent(event: AnalyticsEvent)
}
