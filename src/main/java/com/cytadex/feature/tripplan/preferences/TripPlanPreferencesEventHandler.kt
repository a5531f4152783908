package com.cytadex.feature.tripplan.preferences

import android.content.Context
import android.content.Intent
import com.cytadex.feature.accessibility.AccessibilityPreferencesActivity
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesActivity

/**
 * Preference actions write straight to the repository, whose stream feeds uiState; navigation
 * actions open a separate activity.
 */
internal fun handleUiEvent(
    context: Context,
    viewModel: TripPlanPreferencesViewModel,
    uiEvent: TripPlanPreferenceAction,
) {
    val preferencesRepositiory = viewModel.tripPlanUserPreferencesRepository
    when (uiEvent) {
        is TripPlanPreferenceAction.SortTypeSelected -> {
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    selectedSortType = uiEvent.sortType,
                )
            }
        }
        is TripPlanPreferenceAction.RouteTypeSelected -> {
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    selectedRouteType = uiEvent.routeType,
                )
            }
        }
        is TripPlanPreferenceAction.TransportTypeToggled -> {
            // Set plus and minus keep toggling idempotent: checking an already selected type or
            // unchecking an absent one leaves the set unchanged.
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    selectedTransportTypes = when (uiEvent.isChecked) {
                        true -> preferences.selectedTransportTypes + uiEvent.transportType
                        false -> preferences.selectedTransportTypes - uiEvent.transportType
                    },
                )
            }
        }
        // Walking and accessibility options are edited on their own screens rather than inline.
        TripPlanPreferenceAction.WalkingOptionsClicked -> {
            context.startActivity(
                Intent(context, TripPlanWalkingPreferencesActivity::class.java),
            )
        }
        TripPlanPreferenceAction.AccessibilityOptionsClicked -> {
            context.startActivity(
                Intent(context, AccessibilityPreferencesActivity::class.java),
            )
        }
    }
}
