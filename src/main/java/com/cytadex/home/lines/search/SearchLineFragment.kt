package com.cytadex.home.lines.search

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LineAlertListener
import app.core.MetroContext
import com.cytadex.CytadexApplication
import com.cytadex.CytadexFragment
import com.cytadex.app.AppLocator
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.app.home.lines.search.DefaultPagerEmptySearchLineViewFactory
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.recycler.TextRowAdapter

/**
 * One page of the line search: the line groups of one transit type of the metro revision (its
 * SearchLines); the line the user picks goes to the LineAlertListener that hosts the page. When the
 * type has no line, the page shows the view its empty-view factory makes.
 */
class SearchLineFragment : CytadexFragment<Activity>(Activity::class.java) {

    @JvmField
    var transitType: TransitType? = null

    /** The agency the page's lines are of; the pages by transit type are of every agency. */
    @JvmField
    var transitAgency: TransitAgency? = null

    val adapter = SearchResultsAdapter()
    private var emptyView: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitType = BundleCompat.getParcelable(requireArguments(), ARG_TRANSIT_TYPE, TransitType::class.java)
    }

    override fun getRequiredAppDataParts(): MutableSet<String> =
        super.getRequiredAppDataParts().apply { add("METRO_CONTEXT") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_lines_fragment, container, false)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(view.context)
        // The start's decorator stands in for the adapter (its ad row among the results).
        val adapterDecorator = BundleCompat.getParcelable(requireArguments(), ARG_ADAPTER_DECORATOR, DefaultSearchLinesPagedListAdapterDecorator::class.java)
        list.adapter = adapterDecorator?.decorate(adapter) ?: adapter
        val empty = view.findViewById<ViewGroup>(R.id.empty_view)
        val emptyViewFactory = BundleCompat.getParcelable(requireArguments(), ARG_EMPTY_VIEW_FACTORY, DefaultPagerEmptySearchLineViewFactory::class.java)
        if (emptyViewFactory != null) {
            empty.addView(emptyViewFactory.createPagerEmptyView(this, empty))
        }
        emptyView = empty
        return view
    }

    override fun onDestroyView() {
        emptyView = null
        super.onDestroyView()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val metroInfo = getAppDataPart<MetroContext>("METRO_CONTEXT").metroInfo
        val context = requireContext().applicationContext
        val type = transitType ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val searchLines = AppLocator.get(context, CytadexApplication::class.java).getMetroDal(metroInfo).getSearchLines()
            val lines = withContext(Dispatchers.IO) { searchLines.getTransitTypeLines(context, type) }
            adapter.replaceItems(lines)
            emptyView?.visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hands the picked line to the first parent fragment, or else the activity, that listens.
     */
    fun onLineClicked(line: SearchLineItem) {
        var parent = parentFragment
        while (parent != null && parent !is LineAlertListener) {
            parent = parent.parentFragment
        }
        val listener = parent as? LineAlertListener ?: activity as? LineAlertListener ?: return
        listener.onLineSelected(line, transitType, transitAgency, true)
    }

    inner class SearchResultsAdapter : TextRowAdapter<SearchLineItem>({ it.title }, { onLineClicked(it) }) {
        fun submitResults(callback: LineSearchView.Callback?, searchResults: PagedList<LineSearchController.LineSearchViewData>?) =
            replaceItems(searchResults.orEmpty().map { it.item })
    }

    companion object {
        const val ARG_TRANSIT_TYPE = "transitType"
        const val ARG_EMPTY_VIEW_FACTORY = "emptyViewFactory"
        const val ARG_ADAPTER_DECORATOR = "adapterDecorator"

        /**
         * The page of the given transit type's lines, showing the factory's view when it has none,
         * its results' adapter decorated by the given decorator.
         */
        @JvmStatic
        fun newInstance(transitType: TransitType, emptyViewFactory: DefaultPagerEmptySearchLineViewFactory?,
                        adapterDecorator: DefaultSearchLinesPagedListAdapterDecorator? = null): SearchLineFragment =
            SearchLineFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TRANSIT_TYPE, transitType)
                    putParcelable(ARG_EMPTY_VIEW_FACTORY, emptyViewFactory)
                    putParcelable(ARG_ADAPTER_DECORATOR, adapterDecorator)
                }
            }
    }
}
