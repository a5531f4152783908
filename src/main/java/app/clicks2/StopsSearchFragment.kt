/*
 * Lists one transit type's stops and passes the tapped stop up to whichever StopSearchListener
 * hosts the list. The transit type travels in the fragment arguments. onViewReady runs loadStops
 * on the IO dispatcher; loadStops may first page in the revision's stops from the remote source,
 * then queries the GTFS stop DAO. The result replaces the adapter's items and toggles the empty
 * view. A tap walks up the parent fragments, then tries the activity, to find the listener.
 */
package app.clicks2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.TransitStopEntity
import com.cytadex.CytadexFragment
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.gtfs.metroentitiy.page.DefaultMetroEntityPageRemoteDataSource
import com.cytadex.data.gtfs.transitstop.DefaultTransitStopRepository
import com.cytadex.data.gtfs.utils.GtfsConfig
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase
import com.cytadex.home.stops.search.SearchStopItem
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locator.ServiceLocator
import ui.recycler.TextRowAdapter

/**
 * The stops of one transit type of the metro, by name, from the metro revision's stops in the GTFS
 * database; the stop the user picks goes to the StopSearchListener that hosts the list.
 */
class StopsSearchFragment : CytadexFragment<Activity>(Activity::class.java) {

    /**
     * Labels each row with the stop name and routes taps to onStopClicked. The adapter is created
     * with the fragment, so it outlives each view and is reattached in onCreateView.
     */
    val adapter = TextRowAdapter<TransitStop>({ it.name }, ::onStopClicked)
    /**
     * Cleared in onDestroyView so no destroyed view is kept; the safe call in onViewReady
     * tolerates the null.
     */
    private var emptyView: View? = null

    /**
     * Read back from the arguments on every access. Without ARG_TRANSIT_TYPE, as when the fragment
     * is not built through newInstance, requireArguments or the !! throws.
     */
    val transitType: TransitType
        get() = BundleCompat.getParcelable(requireArguments(), ARG_TRANSIT_TYPE, TransitType::class.java)!!

    /**
     * Adds METRO_CONTEXT to the required parts; onViewReady reads the part under that same key.
     */
    override fun getRequiredAppDataParts(): MutableSet<String> =
        super.getRequiredAppDataParts().apply { add("METRO_CONTEXT") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.stops_search_fragment, container, false)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        emptyView = view.findViewById(R.id.empty_view)
        return view
    }

    override fun onDestroyView() {
        emptyView = null
        super.onDestroyView()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val metroContext = getAppDataPart<MetroContext>("METRO_CONTEXT")
        // The application context is passed on, not the fragment's context, because loadStops
        // casts it to GeneratedComponentApplication.
        val context = requireContext().applicationContext
        val type = transitType
        // The context, metro context and type are captured on the main thread first, so the IO
        // block never touches the fragment. The view lifecycle scope cancels the load when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val stops = withContext(Dispatchers.IO) { loadStops(context, metroContext, type) }
            adapter.replaceItems(stops)
            // An empty result shows the empty view instead of a blank list.
            emptyView?.visibility = if (stops.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hands the picked stop to the first parent fragment, or else the activity, that listens.
     */
    fun onStopClicked(stop: TransitStop) {
        var parent = parentFragment
        // Skips parents that don't listen; the nearest listening ancestor wins.
        while (parent != null && parent !is StopSearchListener) {
            parent = parent.parentFragment
        }
        // With no listening parent the activity is tried; if it doesn't listen either, the tap is
        // dropped.
        val listener = parent as? StopSearchListener ?: activity as? StopSearchListener ?: return
        // Stops picked from this list are always reported with isRecent set to false.
        listener.onSearchStopItemClicked(SearchStopItem(stop), transitType, false)
    }

    companion object {
        const val ARG_TRANSIT_TYPE = "transitType"

        @JvmStatic
        fun newInstance(transitType: TransitType): StopsSearchFragment =
            StopsSearchFragment().apply { arguments = Bundle().apply { putParcelable(ARG_TRANSIT_TYPE, transitType) } }

        /**
         * The stops of the transit type in the metro's revision and GTFS language, by name. Where the
         * metro's configuration gives the CDN's entities page size, the revision's stops are paged in
         * first (once in the process).
         */
        @JvmStatic
        suspend fun loadStops(context: Context, metroContext: MetroContext, transitType: TransitType): List<TransitStop> {
            val metroInfo = metroContext.metroInfo
            val metroId = metroInfo.metroId.id.toString()
            val metroLanguage = GetMetroLanguageSyncUseCase.invoke(context, metroId)
            // This cast needs the application context; an activity context would throw
            // ClassCastException.
            val component = (context as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl
            val pageSize = component.configurationRepository.fetch(metroId, GtfsConfig.cdnEntitiesPageSize)
            // A page size of zero or less skips paging, and the DAO is read on what is already
            // stored. For example, 0 goes straight to the query, while 50 first pages in with
            // pages of 50.
            if (pageSize > 0) {
                (component.transitStopRepository as DefaultTransitStopRepository).pageInTransitStops(
                    DefaultMetroEntityPageRemoteDataSource(component.httpClient), metroId, metroInfo.revision.toString(), metroLanguage, pageSize)
            }
            val stopDao = ServiceLocator.get(context, GtfsDatabaseProvider::class.java).gtfsDatabase.getStopDao()
            // The metro id, revision and transit type's server id are all passed to the DAO as
            // strings.
            return stopDao.getTransitTypeStops(metroId, metroInfo.revision.toString(), metroLanguage, transitType.serverId.id.toString())
                .map { it.toTransitStop() }
        }

        /**
         * The entity supplies only id, name, code, coordinates and map images. The remaining
         * TransitStop fields get null, empty lists and UNKNOWN wheelchair accessibility.
         */
        private fun TransitStopEntity.toTransitStop(): TransitStop =
            TransitStop(ServerId(id.toInt()), name, code, LatLonE6(latitude, longitude), null, emptyList(), emptyList(),
                emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN, mapImages)
    }
}
