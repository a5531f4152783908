/*
 * Maps history trip plan UI events to actions: an item click opens HistoryTripPlanActivity for
 * that item's id, and a remove click passes the id to the fragment's view model.
 */
package com.cytadex.feature.tripplan.history.collection

import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity

internal class HistoryTripPlanItemEventHandler(private val fragment: HistoryTripPlanCollectionFragment) : (HistoryTripPlanEvent) -> Unit {

    override fun invoke(event: HistoryTripPlanEvent) {
        when (event) {
            is HistoryTripPlanEvent.ItemClick -> onHistoryTripPlanItemClick(event)
            is HistoryTripPlanEvent.ItemRemoveClick -> onHistoryTripPlanItemRemoveClick(event)
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this must run while it is
     * attached.
     */
    private fun onHistoryTripPlanItemClick(event: HistoryTripPlanEvent.ItemClick) {
        HistoryTripPlanActivity
            .createStartIntent(fragment.requireContext(), event.historyTripPlanId)
            .let(fragment::startActivity)
    }

    private fun onHistoryTripPlanItemRemoveClick(event: HistoryTripPlanEvent.ItemRemoveClick) {
        fragment.viewModelDelegate.removeHistoryTripPlanItem(event.historyTripPlanId)
    }
}
