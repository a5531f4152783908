package com.cytadex.feature.tripplan.model

/**
 * Resolves the current pay button state (none/static/animated).
 *
 * @return The current state of pay button.
 */
fun resolvePayButtonUiState(dataInput: DataInput): TripPlanPayButtonUiState {
    // Animation only applies when the button is supported; animation support alone gives NONE.
    return when {
        dataInput.isPayButtonSupported && dataInput.isPayAnimationSupported ->
            TripPlanPayButtonUiState.ANIMATED_FAB

        dataInput.isPayButtonSupported -> TripPlanPayButtonUiState.FAB

        else -> TripPlanPayButtonUiState.NONE
    }
}
