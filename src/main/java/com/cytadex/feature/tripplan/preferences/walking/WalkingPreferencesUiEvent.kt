/*
 * Events the walking preferences screen emits; a null maximum means no walking time limit.
 */
package com.cytadex.feature.tripplan.preferences.walking

internal sealed interface WalkingPreferencesUiEvent {

  data class SetSlowWalking(val isSlowWalking: Boolean) : WalkingPreferencesUiEvent

  data class SetMaxWalkingMinutes(val maxWalkingMinutes: Int?) : WalkingPreferencesUiEvent
}
