package tracking

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.convert.AppComponent
import app.marketing.MarketingEvent
import dagger.hilt.EntryPoints

/**
 * Logs a marketing event that a screen shows, through the application's marketing manager.
 */
object MarketingEventLogger {

    @JvmStatic
    fun log(context: Context, fragment: Fragment, event: MarketingEvent) {
        EntryPoints.get(context.applicationContext, AppComponent::class.java).getMarketingManager().track(event)
    }
}
