package com.cytadex.feature.tripplan.model

/**
 * The pay button over the trip plan results: none, a floating button, or one that animates in.
 */
enum class TripPlanPayButtonUiState {
    NONE,
    FAB,
    ANIMATED_FAB,
}
