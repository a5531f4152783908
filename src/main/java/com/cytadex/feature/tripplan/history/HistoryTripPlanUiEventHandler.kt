/*
 * Routes each UI event of the history plan screen to the activity. Content events go to its shared
 * onUiEvent handler. Search-again rebuilds the route as TripPlanArgs and starts TripPlanActivity.
 * The empty-state button closes the screen, and the pay button records an analytics click before
 * opening the planner. The handler keeps no state of its own; everything goes through the activity
 * passed in.
 */
package com.cytadex.feature.tripplan.history

import android.content.Intent
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.TripPlanActivity
import com.cytadex.feature.tripplan.TripPlanArgs
import com.cytadex.feature.tripplan.fromTripPlanLocation
import log.Logger2

/**
 * Handles UI events for the HistoryTripPlan screen.
 * Coordinates between the UI and the activity for content events, payments, and navigation.
 */
internal class HistoryTripPlanUiEventHandler(
    private val activity: HistoryTripPlanActivity,
) : (UiEvent) -> Unit {

    companion object {
        private const val TAG = "HistoryTripPlanActivity"
    }

    override fun invoke(event: UiEvent) {
        // Every event is logged in full, through its string form, before it is dispatched.
        Logger2.debug(TAG, "onUiEvent: $event")

        when (event) {
            is UiEvent.ContentUiEvent -> {
                activity.onUiEvent.handleEvent(event.tripPlanContentUiEvent)
            }

            is UiEvent.SearchAgainClicked -> {
                // Handle search again - navigate to TripPlanActivity with pre-populated data
                val originalParams = event.tripPlanParams

                // Convert TripPlanRoutingInfo back to TripPlanArgs
                val source = originalParams.route.origin.fromTripPlanLocation()
                val target = originalParams.route.destination.fromTripPlanLocation()
                // Only the first location step of the intermediate route becomes the via point.
                // Later stops are dropped, and via is null when there is no location step.
                val via = originalParams.route.intermediateRoute
                    .firstOrNull { it is TripPlanRouteSequenceLocationStep }
                    ?.let { (it as TripPlanRouteSequenceLocationStep).location.fromTripPlanLocation() }

                // Create TripPlanArgs with a departure time
                val args = TripPlanArgs(
                    origin = source,
                    destination = target,
                    intermediateLocation = via,
                    time = TripPlanTime.createDepart(),
                    autoSearch = true
                )

                // Navigate to TripPlanActivity
                val intent = Intent(activity, TripPlanActivity::class.java)
                    .putExtra("trip_plan_args", args)
                // Finishing right after the start means that pressing back in TripPlanActivity
                // skips this screen.
                activity.startActivity(intent)
                activity.finish() // Close HistoryTripPlanActivity
            }

            UiEvent.EmptyStateOkClicked -> {
                // Dismissing the empty state closes the screen without navigating anywhere else.
                activity.finish()
            }

            UiEvent.PayButtonClicked -> {
                activity.analyticsRecorder.record(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .with(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
                        .build()
                )
                activity.tripPlanBridge.openTripPlanner(activity)
            }

            UiEvent.PayButtonAnimationFinished -> {
                // The bridge is reset only after the animation finishes, not on the click itself.
                activity.tripPlanBridge.reset()
            }
        }
    }
}
