/*
 * Wraps a line-search results adapter and adds one ad row to its list. Positions below the ad
 * shift down by one in both getItemViewType and onBindViewHolder. An AdOffsetObserver registered
 * on the delegate passes each delegate change on with shifted positions, then calls
 * refreshAdPosition. That call moves the ad in front of the second row of type 0, 1 or 2 and
 * scrolls the list to the top.
 */
package alnorix

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexAdView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.home.lines.search.LineSearchController
import com.cytadex.home.lines.search.LineSearchView
import com.cytadex.home.lines.search.SearchLineFragment
import ui.recycler.SparseViewHolder

/**
 * Implement [LineSearchController] so it can show Ads.
 * Also it refresh ad position based on the data content received.
 */
class AdInsertingAdapter constructor(val delegateAdapter: SearchLineFragment.SearchResultsAdapter) : LineSearchController() {

    /**
     * Adapter position of the ad row. It starts at 0 and only refreshAdPosition changes it, after
     * announcing the move.
     */
    var adPosition: Int = 0

    var recyclerView: RecyclerView? = null

    init {
        // From here on, every delegate change is passed on by this adapter with positions shifted
        // around the ad, and the ad position is recomputed.
        delegateAdapter.registerAdapterDataObserver(AdOffsetObserver(this))
    }

    override fun getItemCount(): Int {
        // One extra row for the ad. With an empty delegate the count is 1 and the ad at position 0
        // is the only row.
        return delegateAdapter.itemCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Int.MAX_VALUE is the view type of the ad row
        return when {
            position == adPosition -> Int.MAX_VALUE
            // Rows below the ad read the delegate one position earlier. With adPosition 2, adapter
            // position 5 shows delegate item 4.
            position > adPosition -> delegateAdapter.getItemViewType(position - 1)
            else -> delegateAdapter.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
        if (holder.itemViewType == Int.MAX_VALUE) {
            val adView = holder.itemView as CytadexAdView
            adView.setAdSource(AdSource.LINES_INLINE_BANNER)
        } else {
            val dataPosition = if (position > adPosition) position - 1 else position
            delegateAdapter.onBindViewHolder(holder, dataPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SparseViewHolder = when (viewType) {
        Int.MAX_VALUE -> {
            val adView = CytadexAdView(parent.context, null)
            adView.layoutParams = UiUtils.createLayoutParams()
            SparseViewHolder(adView)
        }
        else -> delegateAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that refreshAdPosition can scroll back to the top when the ad moves.
        this.recyclerView = recyclerView
    }

    override fun submitResults(callback: LineSearchView.Callback?,
                               searchResults: PagedList<LineSearchController.LineSearchViewData>?) = delegateAdapter.submitResults(callback, searchResults)

    companion object {

        fun refreshAdPosition(adapter: AdInsertingAdapter) {
            val delegateAdapter = adapter.delegateAdapter
            // The ad goes in front of the second item of view type 0, 1 or 2, at most at position 7
            var proposedAdPosition = Math.min(delegateAdapter.itemCount, 7)

            var currentItems = 0
            val dataCount = delegateAdapter.itemCount
            for (i in 0 until dataCount) {
                if (i >= proposedAdPosition) {
                    break
                }
                val itemViewType = delegateAdapter.getItemViewType(i)
                if (itemViewType == 0
                        || itemViewType == 1
                        || itemViewType == 2) {
                    currentItems++
                }
                // Example: delegate types 0, 3, 1 raise the count to 1, 1, 2, so the ad goes to
                // position 2, in front of the type-1 row. With fewer than two such rows before the
                // cap, the ad stays at min(itemCount, 7), which is 0 for an empty delegate.
                if (currentItems == 2) {
                    proposedAdPosition = i
                    break
                }
            }

            if (proposedAdPosition != adapter.adPosition) {
                // Announced from the old position, so adPosition is overwritten only afterwards.
                adapter.notifyItemMoved(adapter.adPosition, proposedAdPosition)
                adapter.recyclerView?.scrollToPosition(0)
                adapter.adPosition = proposedAdPosition
            }
        }

    }
}
