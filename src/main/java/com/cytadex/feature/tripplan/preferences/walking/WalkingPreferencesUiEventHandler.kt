/*
 * Routes each walking preference event into the stored walking preferences through the repository
 * of the activity's view model. Only slow walking changes are also reported to analytics, as a
 * button click event carrying the new checked value; max walking minutes changes are stored with
 * no event.
 */
package com.cytadex.feature.tripplan.preferences.walking

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey

// Handles walking preference UI events: reports slow walking toggles and updates the stored walking preferences.
internal class WalkingPreferencesUiEventHandler(
    private val activity: TripPlanWalkingPreferencesActivity
) : Function1<WalkingPreferencesUiEvent, Unit> {

    override fun invoke(uiEvent: WalkingPreferencesUiEvent) {
        when (uiEvent) {
            is WalkingPreferencesUiEvent.SetSlowWalking -> {
                val isSlowWalking = uiEvent.isSlowWalking
                // Read from the activity on every event instead of being held by the handler.
                val item = activity.analyticsRecorder
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "trip_plan_slow_walk_options_clicked")
                builder.putBoolean(AnalyticsAttributeKey.IS_CHECKED, isSlowWalking)
                item.onEvent(builder.build())
                val vm = activity.viewModel
                val repository = vm.preferencesRepository
                // The update lambda receives the current preferences and returns a copy with only
                // isSlowWalking changed, so other fields, such as maxWalkingMinutes, carry over.
                repository.updatePreferences { preferences -> preferences.copy(isSlowWalking = isSlowWalking) }
            }
            is WalkingPreferencesUiEvent.SetMaxWalkingMinutes -> {
                val maxWalkingMinutes = uiEvent.maxWalkingMinutes
                val vm = activity.viewModel
                val repository = vm.preferencesRepository
                // Same update pattern, replacing only maxWalkingMinutes and keeping the slow
                // walking setting.
                repository.updatePreferences { preferences -> preferences.copy(maxWalkingMinutes = maxWalkingMinutes) }
            }
        }
    }
}
