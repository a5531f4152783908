package app.analytics4

import app.marketing.MarketingEvent

/**
 * Core interface for managers that process analytics events
 */
interface AnalyticsEventLogger {
    /**
     * Implementations receive every event; routing by event kind is theirs.
     */
    fun logEvent(event: MarketingEvent)

    /** The name events are also tracked under; it is [logEvent]. */
    fun track(event: MarketingEvent) = logEvent(event)
}
