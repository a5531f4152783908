package app.analytics2

import com.cytadex.core.analytics.model.AnalyticsEvent

/**
 * Single-method listener, so a lambda can stand in wherever events are sent to a session.
 */
fun interface EventListener2 {

    fun logEvent(event: AnalyticsEvent)

    /** The names callers also send events under; each is [logEvent]. */
    fun record(event: AnalyticsEvent) = logEvent(event)

    fun onEvent(event: AnalyticsEvent) = logEvent(event)

    fun track(event: AnalyticsEvent) = logEvent(event)

    fun addEvent(event: AnalyticsEvent) = logEvent(event)
}
