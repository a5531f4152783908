package app.analytics.convert

import app.analytics4.AnalyticsEventLogger
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory

/**
 * Exposes the analytics record factory, sender and event logger together as one dependency.
 */
interface AppComponent {
    fun getAnalyticsRecord(): AnalyticsRecorderFactory
    fun getAnalyticsSender(): AnalyticsManager
    fun getAnalyticsConfig(): AnalyticsEventLogger

    /** The marketing events' logger, under the name the events are tracked through. */
    fun getMarketingManager(): AnalyticsEventLogger = getAnalyticsConfig()
}
