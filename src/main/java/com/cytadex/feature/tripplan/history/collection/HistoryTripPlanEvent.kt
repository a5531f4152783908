package com.cytadex.feature.tripplan.history.collection

/**
 * Sealed interface representing user events in the [HistoryTripPlanCollectionContent] composable.
 */
sealed interface HistoryTripPlanEvent {
    /**
     * User selected a history trip plan.
     *
     * @param historyTripPlanId The unique ID of the selected trip plan.
     */
    data class ItemClick(val historyTripPlanId: String) : HistoryTripPlanEvent

    /**
     * User removed a history trip plan
     *
     * @param historyTripPlanId The unique ID of the removed trip plan.
     */
    data class ItemRemoveClick(val historyTripPlanId: String) : HistoryTripPlanEvent
}
