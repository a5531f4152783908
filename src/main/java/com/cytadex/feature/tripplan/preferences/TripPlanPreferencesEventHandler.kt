/*
 * Applies one action from the preferences screen. The three setting actions rewrite stored
 * preferences through the view model's repository, using copy so that only one field changes. The
 * two navigation actions start an activity from the given context. The context is used only for
 * navigation, and the view model only for its repository.
 */
package com.cytadex.feature.tripplan.preferences

import android.content.Context
import android.content.Intent
import com.cytadex.feature.accessibility.AccessibilityPreferencesActivity
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesActivity

internal fun handleUiEvent(
    context: Context,
    viewModel: TripPlanPreferencesViewModel,
    uiEvent: TripPlanPreferenceAction,
) {
    val preferencesRepositiory = viewModel.tripPlanUserPreferencesRepository
    when (uiEvent) {
        is TripPlanPreferenceAction.SetSortType -> {
            // updatePreferences receives a transform of the current preferences. Because copy
            // keeps every other field, the route and transport choices survive a sort change.
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    sortType = uiEvent.sortType,
                )
            }
        }
        is TripPlanPreferenceAction.SetRouteType -> {
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    routeType = uiEvent.routeType,
                )
            }
        }
        is TripPlanPreferenceAction.SetTransportType -> {
            // The store keeps the types left out: checking a type lifts it, unchecking suppresses it.
            // Set plus and minus keep toggling idempotent.
            preferencesRepositiory.updatePreferences { preferences ->
                preferences.copy(
                    suppressedTransportTypes = when (uiEvent.isChecked) {
                        // For example, if BUS is suppressed and the user checks BUS, the set
                        // becomes empty. Checking TRAM when it is not suppressed leaves the set as
                        // it is.
                        true -> preferences.suppressedTransportTypes - uiEvent.transportType
                        false -> preferences.suppressedTransportTypes + uiEvent.transportType
                    },
                )
            }
        }
        // Object actions are matched by equality, with no is check, because they carry no data.
        TripPlanPreferenceAction.OnPersonalWalkingPreferencesClicked -> {
            context.startActivity(
                Intent(context, TripPlanWalkingPreferencesActivity::class.java),
            )
        }
        TripPlanPreferenceAction.OnPersonalAccessibilityPreferencesClicked -> {
            context.startActivity(
                Intent(context, AccessibilityPreferencesActivity::class.java),
            )
        }
    }
}
