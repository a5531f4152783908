package analytics

import android.net.Uri
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.tripplan.itinerary.toCarPoolSource
import com.cytadex.data.tripplan.model.leg.CarpoolProvider

/** The carpool popup's events, logged to the screen's analytics session (as carpool.ui.CarpoolActionDialog logs them). */
class EventListener(private val session: EventListener2) {

    /** The popup's action button: the provider and the link it opens, if any. */
    fun onCarpoolAction(provider: CarpoolProvider, uri: Uri?) {
        session.logEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "ride_hailing_preview_action_clicked")
                .putString(AnalyticsAttributeKey.SOURCE, provider.toCarPoolSource().name)
                .putUri(AnalyticsAttributeKey.URI, uri)
                .build()
        )
    }
}
