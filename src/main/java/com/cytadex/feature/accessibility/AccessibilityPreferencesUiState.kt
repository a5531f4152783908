/*
 * Holds the accessibility settings screen state; every field defaults to null, which stays
 * distinct from false.
 */
package com.cytadex.feature.accessibility

data class AccessibilityPreferencesUiState(
    val isTripPlanAccessibleRouteOn: Boolean? = null,
    val isHideFenteTixOn: Boolean? = null,
    val trainAssistanceState: TrainAssistanceUiState? = null,
    val notifyDriverState: NotifyDriverUiState? = null,
)
