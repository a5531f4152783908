/*
 * Holds walking preference values for the screen; a null field hides that row.
 */
package com.cytadex.feature.tripplan.preferences.walking

internal data class TripPlanWalkingPreferencesUiState(
  val isSlowWalkingOn: Boolean?,
  val maxWalkingTime: MaxWalkingTimeUiState?,
)
