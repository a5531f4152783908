/*
 * Acts as a no-argument click handler that reports a button-click analytics event before calling
 * onClick with the destination, so the event is sent even if onClick throws. onClick takes Any
 * because it receives either a section key or a TripPlanPreferenceAction value.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey

// Type 0 opens the transport types section; any other type opens the personal walking preferences.
class TripPlanClickAction(val analyticsReporter: cv.a_2, val onClick: (Any) -> Unit, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                trackButtonClick(analyticsReporter, "trip_plan_transport_clicked")
                onClick.invoke(TripPlanPreferencesSection.TransportTypesSectionKey)
                return
            }
            else -> {
                // Builds the event directly, with BUTTON_CLICK as its key and the click name as
                // its TYPE attribute.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.addAttribute(AnalyticsAttributeKey.TYPE, "trip_plan_walk_options_clicked")
                val event = builder.build()
                analyticsReporter.a(event)
                onClick.invoke(TripPlanPreferenceAction.OnPersonalWalkingPreferencesClicked)
                return
            }
        }
    }
}
