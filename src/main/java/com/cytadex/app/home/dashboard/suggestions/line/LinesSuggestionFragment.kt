/*
 * Shows the suggested line groups in a list and opens a line group's detail screen when a row is
 * tapped. The line group ids and the analytics source and index come from the fragment arguments
 * through params. onViewCreated hands the ids to the view model, whose LiveData delivers
 * LineGroupItems that showLinesGroup binds through a new LinesAdapter. Analytics events are sent
 * each time the fragment resumes and on each row tap.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.HomeActivity
import com.cytadex.design.view.list.ImageOrTextSubtitleListItemView as SearchLineListItemView
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.image.model.Image
import com.cytadex.app.linedetail.ui.LineDetailActivity
import app.marketing.MarketingEvent
import com.passportparking.mobile.transit.jta.R
import decoration.DividerItemDecoration
import ui.recycler.SparseViewHolder
import views.ViewInflater

class LinesSuggestionFragment : CytadexFragment<HomeActivity>(HomeActivity::class.java) {

    /**
     * Parsed lazily on first access with requireContext, so it must only be read while the
     * fragment is attached. That holds in onViewCreated, onResume and click handling.
     */
    val params by lazy {
        LinesFragmentParams.create(requireContext(), arguments)
    }

    /**
     * Scoped to the fragment, so it survives view recreation. setLineGroupIds still runs again
     * each time onViewCreated is called.
     */
    private val viewModel by viewModels<LinesSuggestionsViewModel>()

    /**
     * Assigned in onViewCreated before the LiveData observer is registered. So showLinesGroup
     * always finds it set.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.suggestions_lines_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, not only the first, so coming back to this screen logs another
        // content-shown event.
        submitEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .putString(AnalyticsAttributeKey.TYPE, "suggestions_data_type_lines")
                .putString(AnalyticsAttributeKey.SOURCE, params.source)
                .putInt(AnalyticsAttributeKey.SELECTED_INDEX, params.selectedIndex)
                .build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recycler_view)

        recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), R.drawable.divider_horizontal)
        )

        val lineGroupIds = params.lineGroupIds
        viewModel.setLineGroupIds(lineGroupIds)
        // Bound to the view lifecycle, so emissions stop reaching showLinesGroup once the view is
        // destroyed.
        viewModel.lineGroupItems.observe(viewLifecycleOwner, ::showLinesGroup)
    }

    /** A row's click: recorded, then the line group's details open. */
    private fun onLineClicked(item: SearchLineItem) {
        submitEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "suggested_line")
                .putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_lines")
                .putString(AnalyticsAttributeKey.SOURCE, params.source)
                .putServerId(AnalyticsAttributeKey.LINE_GROUP_ID, item.serverId)
                .putInt(AnalyticsAttributeKey.SELECTED_INDEX, params.selectedIndex)
                .build()
        )
        val context = requireContext()
        MarketingEvent.Builder("smart_card_tap").submit(context)
        startActivity(LineDetailActivity.createIntent(context, item.serverId, null, null, null))
    }

    private fun showLinesGroup(lineGroupItems: List<LineGroupItem>) {
        // Each emission replaces the whole adapter instead of updating the old one, so the list is
        // rebuilt and not diffed.
        recyclerView.adapter = LinesAdapter(lineGroupItems)
    }

    /**
     * Inner, so each row's click can reach the fragment's onLineClicked and params. It keeps the
     * list it was built with.
     */
    inner class LinesAdapter(private val items: List<LineGroupItem>) :
        RecyclerView.Adapter<SparseViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            return SparseViewHolder(
                ViewInflater.inflate(parent, R.layout.suggestions_line_group_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            // The cast requires the row layout's root to be this list item view; any other root
            // throws here.
            val itemView = holder.itemView as SearchLineListItemView
            val lineGroupItem = items[position]

            itemView.setAccessoryDrawable(R.drawable.ic_arrow_end_12_on_surface_emphasis_high)

            val item = lineGroupItem.searchLineItem
            // The search stores its line icons in another image model than the list item draws
            // (see SearchLines): the row shows none.
            itemView.setIcon(null as Image?)
            itemView.setTitle(item.title)
            itemView.setSubtitleItems(item.subtitleItems)
            // The listener captures this position's item, so a recycled row that is bound again
            // gets the new row's item.
            itemView.setOnClickListener { onLineClicked(item) }

            lineGroupItem.serviceAlertCategory?.let {
                itemView.setIconTopEndDecorationDrawable(it.getSmallIconResId())
            }

            // Both branches set the start decoration, 0 included, so a recycled row never keeps
            // another row's star.
            if (lineGroupItem.isFavorite) {
                itemView.setIconStartDecorationDrawable(R.drawable.ic_star_12_favorite)
            } else {
                itemView.setIconStartDecorationDrawable(0)
            }
        }
    }
}
