/*
 * Events the history UI reports through onUiEvent. SearchAgainClicked carries the summary's
 * TripPlanParams, and ContentUiEvent wraps actions coming from the results content.
 */
package com.cytadex.feature.tripplan.history

import com.cytadex.data.tripplan.model.TripPlanParams
import feature.tripplan.action.TripPlanItemAction

internal sealed interface UiEvent {
    data object PayButtonClicked : UiEvent
    data object PayButtonAnimationFinished : UiEvent
    data object EmptyStateOkClicked : UiEvent
    data class SearchAgainClicked(val tripPlanParams: TripPlanParams) : UiEvent
    data class ContentUiEvent(val tripPlanContentUiEvent: TripPlanItemAction) : UiEvent
}
