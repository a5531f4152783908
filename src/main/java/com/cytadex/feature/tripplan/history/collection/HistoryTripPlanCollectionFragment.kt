/*
 * Builds this fragment's view from cytadexContent, rendering HistoryTripPlanCollection with the
 * fragment's view model and an event handler bound to this fragment.
 */
package com.cytadex.feature.tripplan.history.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoryTripPlanCollectionFragment : Hilt_HistoryTripPlanCollectionFragment() {

    /**
     * Internal so HistoryTripPlanItemEventHandler can call into the same fragment-scoped instance
     * that the UI reads.
     */
    internal val viewModelDelegate: HistoryTripPlanCollectionViewModel by viewModels<HistoryTripPlanCollectionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return cytadexContent {
            HistoryTripPlanCollection(
                viewModel = viewModelDelegate,
                onUiEvent = HistoryTripPlanItemEventHandler(this)
            )
        }
    }
}
