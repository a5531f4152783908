/*
 * Logs each marketing event, then hands it to every dispatcher built from the injected factories,
 * sending events named "purchase" to dispatchPurchase and all others to dispatch.
 */
package app.analytics4

import android.app.Application
import app.marketing.MarketingEvent
import com.google.common.collect.ImmutableSet
import dispatchers.MarketingEventDispatcher
import kotlin.LazyThreadSafetyMode
import log.Logger2

/**
 * Forwards marketing events to the registered [MarketingEventDispatcher]s.
 */
class DefaultAnalyticsManager(
    val application: Application,
    val dispatcherFactories: ImmutableSet<MarketingEventDispatcher.Factory<out MarketingEventDispatcher>>
) : AnalyticsEventLogger {

    /**
     * PUBLICATION mode lets concurrent first callers each run the factories, but only one
     * resulting list is kept and seen by all later reads; each factory gets the application.
     */
    val dispatchers: Lazy<List<MarketingEventDispatcher>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        dispatcherFactories.map { it.create(application) }
    }

    override fun logEvent(event: MarketingEvent) {
        Logger2.debug(TAG, "logEvent: %s", event)
        dispatchers.value.forEach { dispatcher ->
            if (event.name == "purchase") {
                dispatcher.dispatchPurchase(event)
            } else {
                dispatcher.dispatch(event)
            }
        }
    }

    companion object {
        private const val TAG = "DefaultAnalyticsMarketingManager"
    }
}
