/*
 * Shows a ticket's activation options in a dialog, one section per category with the main category
 * first, and reports the tapped option to a listener before closing. The ticket id, categories,
 * action id and texts all come from the fragment arguments. onCreate picks a full-screen or bottom
 * style from the main category's option count, and onCreateView builds the list. Rows come from
 * TicketActivationOptionsAdapter through TicketActivationFilterAdapter, which hides rows according
 * to the query held in filters. The search listener writes each query change into filters and asks
 * the filter adapter to reapply, so filterAdapter must be set in onCreateView before any typing.
 */
package com.cytadex.ticketing.activation

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics3.AnalyticsEvent
import app.core.BaseDialogFragment
import app.resources7.DrawableIds
import app.resources7.LayoutIds
import app.resources.StyleIds
import app.resources7.ViewIds
import activation.SearchBoxFocusListener
import ui.recycler.SparseViewHolder
import adapters.BaseFilterAdapter
import adapters.BaseItemAdapter
import adapters.DividerDecoration
import filtering.AnalyticsTracker

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getParcelableCompat as findBundleValue
import com.cytadex.commons.extension.getParcelableArrayListCompat as findBundleValueList
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.logEventFromFragment
import com.cytadex.ticketing.ticket.TicketId

import kotlin.LazyThreadSafetyMode

class TicketActivationOptionsBottomSheet : BaseDialogFragment() {

    /**
     * Read from the arguments on first access, without locking; a missing ticketId throws, so the
     * sheet needs arguments that carry one.
     */
    private val ticketId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.findBundleValue("ticketId", TicketId::class.java)
            ?: error("Have you used ${TicketActivationOptionsBottomSheet::class.java.simpleName} newInstance(...)?")
    }

    /**
     * A missing main category throws on first read; onCreate reads it, so the failure appears as
     * soon as the fragment is created.
     */
    val mainCategory by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.findBundleValue("mainCategory", ActivationsCategory::class.java)
            ?: error("Have you used ${TicketActivationOptionsBottomSheet::class.java.simpleName} newInstance(...)?")
    }

    /**
     * Absent extra categories fall back to an empty list, leaving the main category as the only
     * section.
     */
    val extraCategories by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.findBundleValueList("extraCategories", ActivationsCategory::class.java) ?: ArrayList()
    }

    /**
     * Null when not supplied; it is passed unchanged to the listener on selection.
     */
    val actionId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("actionId")
    }

    // Store filters as an instance variable.
    val filters: AnalyticsTracker<TicketActivationOption> = AnalyticsTracker { it.title }

    /**
     * Assigned in onCreateView and read by searchListener on every query change.
     */
    private lateinit var filterAdapter: TicketActivationFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is built. Example: 6 options give the
        // full-screen style and 5 give the bottom style. The same threshold gates the search box.
        when {
            mainCategory.options.size >= 6 -> setStyle(STYLE_NORMAL, StyleIds.ThemeOverlay_Cytadex_Dialog_FullScreen)
            else -> setStyle(STYLE_NORMAL, StyleIds.ThemeOverlay_Cytadex_Dialog_Bottom)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.ticket_activation_options_bottom_sheet, container, false)

        val title = arguments?.getString("title")
        val titleView = view.findViewById<TextView>(ViewIds.title)
        if (title != null) titleView.text = title

        // The title row is hidden when there is no title argument; the subtitle below follows the
        // same rule.
        titleView.isVisible = title != null
        val subtitle = arguments?.getString("subtitle")
        val subtitleView = view.findViewById<TextView>(ViewIds.subtitle)
        if (subtitle != null) subtitleView.text = subtitle

        subtitleView.isVisible = subtitle != null

        val searchHint = arguments?.getString("searchHint")
        val searchView = view.findViewById<SearchView>(ViewIds.search_view)
        searchView.queryHint = searchHint
        searchView.setOnQueryTextListener(searchListener)

        // Search appears only in the full-screen case (6 or more options) and when a hint was
        // given; 8 options without a hint show no search box.
        searchView.isVisible = mainCategory.options.size >= 6 && searchHint != null

        searchView.setOnQueryTextFocusChangeListener(SearchBoxFocusListener(this))

        val optionsAdapter = TicketActivationOptionsAdapter()
        // The main category always comes first, so it is section 0, the one that the search
        // filters.
        optionsAdapter.setSections(
            (listOf(mainCategory) + extraCategories).map {
                BaseItemAdapter.Section2(header = it.name, items = it.options)
            },
        )
        // The RecyclerView shows the filter adapter, which wraps the options adapter, so filtering
        // hides rows without changing the sections.
        filterAdapter = TicketActivationFilterAdapter(optionsAdapter, filters)

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = filterAdapter
        // A divider is mapped only for vertical orientation, and none is drawn after the last row.
        recyclerView.addItemDecoration(
            DividerDecoration(
                context = recyclerView.context,
                orientationIdMap = SparseIntArray(1).apply { put(RecyclerView.VERTICAL, DrawableIds.divider_horizontal) },
                includeLastDivider = false,
            ),
        )

        // Cancel only dismisses; no listener is called.
        view.findViewById<View>(ViewIds.cancel_action).setOnClickListener { dismiss() }

        return view
    }
    /**
     * Callback through which a host receives the chosen option together with the ticket id and
     * action id from the arguments.
     */
    interface TicketActivationOptionListener {
        fun onOptionSelected(ticketId: TicketId, option: TicketActivationOption, actionId: String?)
    }
    override fun onStart() {
        super.onStart()

        // Logged on every onStart. OPTIONS holds only the ids of the extra categories' options, in
        // category order; the main category's options are not included.
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                putString(AnalyticsAttributeKey.TYPE, "options_instructions_bottom_sheet_impression")
                putList(AnalyticsAttributeKey.OPTIONS, extraCategories.flatMap { al -> al.options.map { it.id } })
            }.build(),
        )
    }

    /**
     * Builds views for the sections set in onCreateView: a header or spacer for each section and a
     * list item for each option.
     */
    inner class TicketActivationOptionsAdapter : BaseItemAdapter<TicketActivationOption, BaseItemAdapter.Section<TicketActivationOption>, RecyclerView.ViewHolder>() {

        // Sections without a name, or a lone section, get a spacer instead of a header.
        override fun getSectionViewType(position: Int): Int {
            // Example: with sections named "" and "Bus", the first gets a spacer and the second a
            // header; a single section named "Bus" also gets a spacer.
            val section = getSection(position)

            val isSpecialViewType =
                section.name.isNullOrEmpty() ||
                sections.size == 1

            return if (isSpecialViewType) VIEW_TYPE_SPECIAL else 0
        }

        /**
         * Both section types, VIEW_TYPE_SPECIAL and 0, are reported as special to the base
         * adapter.
         */
        override fun isSpecialViewType(viewType: Int): Boolean {
            return viewType == VIEW_TYPE_SPECIAL || viewType == 0
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.ticket_activation_options_bottom_sheet_item, parent, false)
            return SparseViewHolder(view)
        }

        override fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View =
                if (viewType == VIEW_TYPE_SPECIAL) {
                    // A full-width empty view takes the place of the header for unnamed or lone
                    // sections.
                    Space(parent.context).apply { layoutParams = UiUtils.matchWidthLayoutParams() }
                } else {
                    LayoutInflater.from(parent.context).inflate(LayoutIds.ticket_activation_options_bottom_sheet_header, parent, false)
                }
            return SparseViewHolder(view)
        }

        override fun onBindSectionViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Spacer rows have no text to bind; other section rows depend on the header layout's
            // root being a ListItemView, otherwise the cast throws.
            if (holder.itemViewType == VIEW_TYPE_SPECIAL) return
            (holder.itemView as ListItemView).setText(getSection(position).name)
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, sectionIndex: Int, positionInSection: Int) {
            // item_view is looked up inside the inflated item layout rather than taken as the row
            // root.
            val view = holder.itemView.findViewById<ListItemView>(ViewIds.item_view)
            val section = getSection(sectionIndex)
            val option = section.getItem(positionInSection)

            view.setText(option.title)
            view.subtitle = option.subtitle

            view.setIcon(option.icon)

            view.setOnClickListener {
                // Selection is reported through the activation listener when one is found, then
                // the sheet closes (even after the host saved its state).
                findActivationListener<TicketActivationOptionListener>()?.onOptionSelected(
                    ticketId,
                    option,
                    actionId,
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Decides each row's visibility from the shared filters object, which arrives as Any and is
     * cast back.
     */
    inner class TicketActivationFilterAdapter(adapter: RecyclerView.Adapter<*>, filters: Any) : BaseFilterAdapter<TicketActivationOption>(adapter, filters) {
        override fun filterItem(adapter: RecyclerView.Adapter<*>, position: Int, filters: Any): Boolean {
            val optionsAdapter = adapter as TicketActivationOptionsAdapter

            @Suppress("UNCHECKED_CAST")
            filters as AnalyticsTracker<TicketActivationOption>
            // A null or empty query shows every row, including the sections of every category.
            if (filters.query.isNullOrEmpty()) return true

            // Only items of the main (first) section are matched against the query.
            val sectionIndex = optionsAdapter.getSectionIndex(position)
            // While a query is active, every row outside the main section is hidden, headers
            // included.
            if (sectionIndex != 0) return false

            val positionInsection = optionsAdapter.getPositionInSection(position, sectionIndex)
            // A negative position within the section is treated as not being an option, so the row
            // is hidden while searching.
            if (positionInsection < 0) return false

            // The main-section option's match result decides its visibility; what counts as a
            // match is up to filters, which was built with a selector returning each option's
            // title.
            return filters.matches(optionsAdapter.getSection(sectionIndex).getItem(positionInsection))
        }
    }
    /**
     * Kept in a field and attached to the SearchView in onCreateView.
     */
    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            (filterAdapter.filters as AnalyticsTracker<*>).query = newText
            // Filters are reapplied after every text change, including clearing the text to empty,
            // which shows all rows again under the empty-query rule.
            filterAdapter.applyFilters()
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to the SearchView; filtering has already
            // happened on text change.
            return false
        }
    }
    companion object {
        /**
         * Kept distinct from header type 0 so spacer and header holders are never mixed.
         */
        private const val VIEW_TYPE_SPECIAL = 10
    }
}
