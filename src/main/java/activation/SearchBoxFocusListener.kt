/*
 * Logs a search-box analytics event, with type text_typed, through the owning bottom sheet
 * whenever the watched view gains focus.
 */
package activation

import android.view.View
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.cytadex.ticketing.activation.TicketActivationOptionsBottomSheet
import app.analytics3.AnalyticsEvent

class SearchBoxFocusListener(val activation: TicketActivationOptionsBottomSheet) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus logs nothing, and each separate focus gain logs its own event, so focusing
        // the box twice records two events.
        if (hasFocus) {
            val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SEARCH_BOX)
                .put(AnalyticsAttributeKey.TYPE, "text_typed")
                .build()

            activation.logEventFromFragment(analyticsEvent)
        }
    }
}
