package com.cytadex.feature.tripplan.model

/**
 * The intermediate (via) location row of the trip plan options: shown, hidden, or not offered in
 * this metro.
 */
enum class TripPlanIntermediateLocationMode {
    OPEN,
    CLOSED,
    DISABLED,
}
