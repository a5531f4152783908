package dispatchers

import android.app.Application
import app.marketing.MarketingEvent

/**
 * Hands marketing events on to one marketing service; purchases go through [dispatchPurchase].
 */
interface MarketingEventDispatcher {
    fun dispatch(event: MarketingEvent)

    fun dispatchPurchase(event: MarketingEvent)

    /** Creates the dispatcher of one service for the application. */
    fun interface Factory<T : MarketingEventDispatcher> {
        fun create(application: Application): T
    }
}
