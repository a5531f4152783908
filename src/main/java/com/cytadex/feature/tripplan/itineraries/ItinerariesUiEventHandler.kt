/*
 * Maps each `ItinerariesUiEvent` to an action on the activity. A finished pay-button animation
 * resets the trip plan launcher. A pay click records a button-click analytics event and then opens
 * the trip planner. Content events go to the activity's lazily built `TripPlanEventHandler`.
 */
package com.cytadex.feature.tripplan.itineraries

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey

internal class ItinerariesUiEventHandler(private val activity: ItinerariesActivity) :
    Function1<ItinerariesUiEvent, Unit> {
    override fun invoke(uiEvent: ItinerariesUiEvent) {
        when (uiEvent) {
            ItinerariesUiEvent.PayButtonAnimationFinished -> {
                activity.tripPlanBridge.reset()
            }

            ItinerariesUiEvent.PayButtonClicked -> {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .set(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
                    .build()
                activity.analyticsRecorder.record(event)

                activity.tripPlanBridge.openTripPlanner(activity)
            }

            is ItinerariesUiEvent.ContentUiEvent -> activity.lazyViewModel.value.handleEvent(uiEvent.tripPlanContentUiEvent)
        }
    }
}
