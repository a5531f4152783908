/*
 * Shows the stations from the journey view model's Ready state as a bottom-sheet list and writes
 * the picked station back to that view model. It shares the view model with its parent fragment,
 * so the choice reaches the screen that opened it without passing any result. The list is rebuilt
 * on each Ready emission. The sheet closes itself when the user picks a station or when the
 * station list becomes empty.
 */
package com.cytadex.ticketing.zalririx.journey

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.ticketing.zalririx.model.ZalririxStation
import decoration.DividerItemDecoration
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import analytics.LifecycleAnalyticsRecorder as FlowAnalyticsRecorder
import kotlinx.coroutines.flow.filterIsInstance
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder
import app.resources7.DrawableIds
import app.resources7.LayoutIds
import app.resources7.ViewIds

/** Dialog that shows all options for selecting a station */
class StationsChooserDialogFragment :
    BaseDialogFragment(LayoutIds.zalririx_journey_choose_station_dialog_fragment), AnalyticsRecordable {

    override val analyticsRecorder: FlowAnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.ZALRIRIX_CHOOSE_STATION }

    /**
     * Scoped to the parent fragment's store, the same one ZalririxJourneyReadyFragment uses, so both
     * share one ZalririxJourneyViewModel. Throws if this dialog has no parent fragment.
     */
    private val viewModel by createViewModelLazy(
        ZalririxJourneyViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelCreationExtras },
        { requireParentFragment().defaultViewModelProviderFactory },
    )
    private lateinit var recyclerView: RecyclerView

    /**
     * Returning a BottomSheetDialog makes this dialog fragment appear as a bottom sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onStart() {
        super.onStart()

        // Because this is recorded in onStart, the impression is logged again each time the dialog
        // is started, for example after returning from the background.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.withString(AnalyticsAttributeKey.TYPE, "station_selection_impression")
        analyticsRecorder.record(builder.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ViewIds.recycler_view)
        recyclerView.addItemDecoration(DividerItemDecoration(view.context, DrawableIds.divider_horizontal))

        // Only Ready states reach the list; other states are skipped and the current list stays in
        // place.
        viewModel.uiState.filterIsInstance<ZalririxJourneyState.Ready>().collectWhenStarted(viewLifecycleOwner) { state ->
            if (state.stations.isEmpty()) {
                // With no stations there is nothing to choose, so the sheet closes. Allowing state
                // loss avoids an exception if this runs after state was saved.
                dismissAllowingStateLoss()
            } else {
                // A new adapter is set on each emission, replacing the whole list rather than
                // updating single rows.
                recyclerView.adapter = StationAdapter(state.stations, LayoutIds.zalririx_journey_choose_station_item_view, itemClickListener)
            }
        }
    }

    /** Handle item-click */
    private val itemClickListener = ItemListAdapter.ItemSelectionListener<ZalririxStation> { _, station, _ ->
        viewModel.setChosenStation(station)
        // The station is stored in the shared view model before the sheet closes, so the new
        // choice is already there when the parent screen resumes.
        dismissAllowingStateLoss()
    }

    /** Adapter for showing stations as rows to choose from */
    class StationAdapter(
        items: List<ZalririxStation>,
        @LayoutRes layoutId: Int,
        itemListener: ItemListAdapter.ItemSelectionListener<ZalririxStation>,
    ) : ItemListAdapter<ZalririxStation>(items, layoutId, itemListener) {

        /**
         * The row layout's root must be a TextView, since the holder's item view is cast to one to
         * show the station name.
         */
        override fun bindItem(holder: SparseViewHolder, item: ZalririxStation) {
            (holder.itemView as TextView).text = item.name
        }
    }
}
