/*
 * Shows a bottom sheet listing the transit lines whose ids arrive in the "lineIds" argument,
 * loaded through TripNotificationLinesViewModel. When the user taps a line, its server id is
 * posted as a fragment result under the caller's "requestKey" argument, and the sheet dismisses
 * itself. The list appears once the view model's lines LiveData emits. Each emission replaces the
 * adapter with a new TripNotificationLinesAdapter.
 */
package com.cytadex.app.actions.notifications

import app.analytics3.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.logEventFromFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import app.core.BaseDialogFragment
import kotlin.LazyThreadSafetyMode
import decoration.DividerItemDecoration
import lists.HelpSectionsAdapter
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder

class TripNotificationsChooserFragment : BaseDialogFragment() {
    
    val viewModel: TripNotificationLinesViewModel by viewModels()

    var recyclerView: RecyclerView? = null

    val adapter: Any by lazy(LazyThreadSafetyMode.NONE) { HelpSectionsAdapter<Any>() }

    /**
     * Read lazily, so the arguments are accessed only after the fragment is attached; a missing
     * argument gives an empty list.
     */
    val lineIds by lazy { requireArguments().getParcelableArrayList<ServerId>("lineIds").orEmpty() }

    val lineClickListener = ItemListAdapter.ItemSelectionListener<TransitLine> { _, line, _ ->
        // The chosen line goes back to the entry point helper under the request key it gave.
        parentFragmentManager.setFragmentResult(
            requireArguments().getString("requestKey")!!,
            Bundle(1).apply { putParcelable("lineId", line.serverId) }
        )

        // Dismissing while allowing state loss avoids an exception when the click arrives after
        // the state has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Replaces the default dialog with a bottom sheet; the content comes from onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.trip_notifications_chooser_fragment, container, false)

    override fun onStart() {
        super.onStart()
        // Logs a content-shown event each time the sheet starts, including after returning from
        // the background.
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .putString(AnalyticsAttributeKey.TYPE, "line_selection_dialog")
                .build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(DividerItemDecoration(view.context, R.drawable.divider_horizontal))
            // This adapter is only in place until the observer below installs the lines adapter.
            adapter = HelpSectionsAdapter<Any>()
        }

        // Hands the requested ids to the view model, whose lines are observed next.
        viewModel.setLineIds(lineIds)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed; a failed
        // load shows an empty list instead of an error.
        viewModel.lines.observe(viewLifecycleOwner) { lines ->
            recyclerView?.adapter =
                TripNotificationLinesAdapter(lines.getOrDefault(emptyList()), R.layout.trip_notification_line_list_item, lineClickListener)
        }
    }
            
    class TripNotificationLinesAdapter(lines: List<TransitLine>, layoutId: Int, listenr: ItemListAdapter.ItemSelectionListener<TransitLine>) :
        ItemListAdapter<TransitLine>(lines, layoutId, listenr) {

        /**
         * Each row shows the line group's image as its icon and the line's destination as its
         * text.
         */
        override fun bindItem(holder: SparseViewHolder, item: TransitLine) {
            // The row layout must inflate a ListItemView root, or this cast throws.
            val view = holder.itemView as ListItemView
            val lineGroup = item.lineGroup
            view.setIcon(lineGroup.image)
            view.setText(item.destination)
        }
    }
}
