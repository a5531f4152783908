/*
 * Lists the events the itineraries screen reports upward: a wrapped result-list action or one of
 * two pay-button signals.
 */
package com.cytadex.feature.tripplan.itineraries

import feature.tripplan.action.TripPlanItemAction

sealed interface ItinerariesUiEvent {
    data class ContentUiEvent(val tripPlanContentUiEvent: TripPlanItemAction) : ItinerariesUiEvent
    data object PayButtonClicked : ItinerariesUiEvent
    data object PayButtonAnimationFinished : ItinerariesUiEvent
}
