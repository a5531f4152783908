/*
 * Dialog that lists transit stops given by server id and, on a tap, asks its host fragment to show
 * the chosen stop on the map. The ids come through the arguments Bundle filled by newInstance.
 * Once the view exists, the stops are fetched on the IO dispatcher from MetroEntitiesRepository
 * and bound through TransitStopAdapter. A tapped row's position is mapped back to the id list by
 * index, so the fetched stops must keep the order of the ids.
 */
package com.cytadex.app.actions.tripOnMap

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Preconditions2 as Checks
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.getRequestContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import app.core.BaseDialogFragment
import app.core.MetroContext
import adapters.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.recycler.ItemListAdapter
import ui.recycler.ItemListAdapter.ItemSelectionListener
import ui.recycler.SparseViewHolder

class TripOnMapTransitStopChooserFragment : BaseDialogFragment() {

    /**
     * Lazy, so the arguments are read only after they are attached, and the !! throws if ITEMS was
     * never put there.
     */
    private val stops: List<ServerId> by lazy {
        requireArguments().getParcelableArrayList(Fields.ITEMS)!!
    }

    /**
     * The position indexes the id list rather than the fetched stops, which is correct only
     * because fetchTransitStops returns one entry per id in order, and the host is looked up anew
     * on each click.
     */
    private val itemClickListener = ItemSelectionListener<TransitStop> { _, _, position -> hostFragment<TripOnMapStopChooserHoster>().goToStopOnMapView(stops[position]) }

    /** The names of the chooser's arguments */
    object Fields {
        const val ITEMS = "stopIds"
    }

    /**
     * newInstance copies the ids into an ArrayList because that is the list type
     * putParcelableArrayList takes.
     */
    companion object {
        /** The chooser of one of the stops, in their order. */
        @JvmStatic
        fun newInstance(stopIds: List<ServerId>): TripOnMapTransitStopChooserFragment =
            TripOnMapTransitStopChooserFragment().apply { arguments = Bundle().apply { putParcelableArrayList(Fields.ITEMS, ArrayList(stopIds)) } }
    }

    init {
        // Set in init so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Cytadex_Dialog_Bottom)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.trip_on_map_transit_stop_chooser_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Logged in onStart, so the event fires each time the dialog starts, not only once.
        val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
            .addAttribute(AnalyticsAttributeKey.TYPE, "stop_selection_dialog")
            .build()

        logEventFromFragment(analyticsEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(DividerDecoration(view.context, R.drawable.divider_horizontal))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any failed fetch leaves the list with no rows instead of showing an error.
                recyclerView.adapter =
                    TransitStopAdapter(fetchTransitStops(stops).getOrDefault(emptyList()), R.layout.stop_chooser_item_view, itemClickListener)
            }
        }
    }

    private suspend fun fetchTransitStops(stopIds: List<ServerId>): Result<List<TransitStop?>> {
        return withContext(Dispatchers.IO) {
            // runCatching turns any exception here, including a missing context or a null
            // metroInfo from checkNotNull, into a failed Result.
            runCatching {
                val context = requireContext()
                val requestContext = context.getRequestContext()
                // The caller tag is the class name of the running coroutine scope
                val caller = javaClass.simpleName
                val metroInfo = MetroContext.get(requestContext.context).metroInfo
                val ids = EntityIdsCollection()
                Checks.checkNotNull(metroInfo, "metroInfo")
                ids.addAll(MetroEntityType.TRANSIT_STOP, stopIds)

                val snapshot = MetroEntitiesRepository.fetchMetroEntities(requestContext, caller, metroInfo, ids, true)

                // Gives one entry per requested id in the same order, and an id the snapshot lacks
                // yields null, so the list may hold nulls.
                stopIds.map { snapshot.findStop(it) }
            }
        }
    }

    /**
     * Binds each stop's image, name and code onto a ListItemView row.
     */
    class TransitStopAdapter(stops: List<TransitStop?>, @LayoutRes layoutId: Int, itemClickListener: ItemSelectionListener<TransitStop>) : ItemListAdapter<TransitStop>(
        stops, layoutId, itemClickListener
    ) {

        override fun bindItem(holder: SparseViewHolder, stop: TransitStop) {
            // The cast assumes the row layout's root is a ListItemView; any other view throws
            // ClassCastException.
            val itemView = holder.itemView as ListItemView
            itemView.icon = stop.image
            itemView.title = stop.name
            itemView.subtitle = stop.code
        }
    }
}
