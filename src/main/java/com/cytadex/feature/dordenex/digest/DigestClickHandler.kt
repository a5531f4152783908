/*
 * Handles a tap on a transit line group digest by resetting the shared loading flag and, when the
 * digest has at least one alert id, sending one button-click analytics event and then opening that
 * alert. Because the class is a function object, it can be passed wherever a
 * (TransitLineGroupDordeNexDigest) -> Unit callback is expected. The category and currentDigest
 * used in the event are fixed at construction, not read from the clicked digest.
 */
package com.cytadex.feature.dordenex.digest

import app.analytics2.EventListener2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import app.resources4.DigestNavigator

// Clears the state flag, reports the button click and opens the first alert of the clicked digest.
class DigestClickHandler(
    val analyticsTracker: EventListener2,
    val navigator: DigestNavigator,
    val context: Context,
    val metroId: MetroEntityId,
    val loadingState: MutableState<Boolean>,
    val category: ServiceAlertCategory?,
    val currentDigest: TransitLineGroupDordeNexDigest,
) : (TransitLineGroupDordeNexDigest) -> Unit {
    override fun invoke(digest: TransitLineGroupDordeNexDigest) {
        loadingState.value = false
        // An empty alertIds list stops here, after the flag reset, so nothing is logged or opened.
        val alertId = digest.alertIds.firstOrNull() ?: return
        analyticsTracker.onEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            addAttribute(AnalyticsAttributeKey.TYPE, "service_alert_details")
            setAttribute(AnalyticsAttributeKey.ACTION, "service_alert_details")
            // A null category, or any category not listed below, is reported as "unknown".
            addAttribute(
                AnalyticsAttributeKey.SERVICE_ALERT_TYPE, when (category) {
                    ServiceAlertCategory.NO_SERVICE -> "no_service"
                    ServiceAlertCategory.MODIFIED_SERVICE -> "modified_service"
                    ServiceAlertCategory.ADDITIONAL_SERVICE -> "additional_service"
                    ServiceAlertCategory.GOOD_SERVICE -> "good_service"
                    else -> "unknown"
                }
            )
            // hasTwitterFeed is nullable, and null counts as false.
            addBooleanAttribute(AnalyticsAttributeKey.TWITTER_SHOWN, currentDigest.hasTwitterFeed == true)
        }.build())
        // Navigation happens only after the event has been handed to the tracker.
        navigator.openServiceAlert(context, alertId, metroId)
    }
}
