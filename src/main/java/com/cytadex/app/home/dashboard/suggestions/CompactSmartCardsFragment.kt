/*
 * Shows suggestion cards in a horizontal ViewPager2 that keeps neighbouring cards visible at its
 * edges, asks the view model for suggestions on every start, and follows its card list and hidden
 * flag. When the view is created it sets the layout direction, spacing decoration and page
 * transformer, then attaches a CardsAdapter. Each new list is diffed through CardsDiffCallback so
 * only changed pages update. If homepageSection is set when a list arrives, the same observer also
 * tells that host to show or slide away its compact cards.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsRecorderOwner
import app.analytics2.LifecycleAnalyticsSession
import app.core.BaseLayoutFragment
import androidx.fragment.app.Fragment as BaseFragment
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder
import com.passportparking.mobile.transit.jta.R
import com.cytadex.app.home.homepage2.SheetLayoutParams

class CompactSmartCardsFragment :
    BaseLayoutFragment(R.layout.compact_cards_fragment),
    AnalyticsRecorderOwner {

    private val analyticsOwner = lazyAnalyticsRecorder()
    override val analyticsRecorder: LifecycleAnalyticsSession get() = analyticsOwner.value.analyticsRecorder

    private val viewModel by viewModels<SuggestionsSectionViewModel>()

    private lateinit var viewPager: ViewPager2

    /**
     * Set in onViewCreated, but the observer reads the adapter back from viewPager rather than
     * from this field.
     */
    private var adapter: CardsAdapter? = null

    private var isRtl: Boolean = false

    /** The map home page that shows these cards over its sheet; null on the dashboard. */
    var homepageSection: SheetLayoutParams? = null

    /**
     * Same as assigning homepageSection; the observer reads it on each new list, so it only
     * affects lists that arrive after this call.
     */
    fun setListener(listener: SheetLayoutParams) {
        homepageSection = listener
    }

    override fun onStart() {
        super.onStart()
        viewModel.refreshSuggestions(forceRefresh = false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        isRtl = LayoutDirectionUtils.isRtl(view.context)
        viewPager = view.findViewById(R.id.view_pager)
        viewPager.layoutDirection = if (isRtl) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
        // Keeps up to eight pages on each side of the current one attached, so neighbouring cards
        // are already laid out when they come into view.
        viewPager.offscreenPageLimit = 8
        // Together with clipToPadding below, lets pages draw outside their own bounds so the side
        // cards show.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        // Adds the spacing decoration matching the layout direction
        viewPager.addItemDecoration(if (isRtl) rtlSpacing else ltrSpacing)

        // 24dp plus 80dp, so 104dp in pixels, passed to the transformer as the spacing between
        // pages.
        val pageTranslationX =
            UiUtils.dpToPixels(view.context, 24f) + UiUtils.dpToPixels(view.context, 80f)
        viewPager.setPageTransformer(
            PageOffsetTransformer(
                offsetScale = if (isRtl) {
                    1
                } else {
                    -1
                },
                pageSpacing = pageTranslationX
            )
        )

        adapter = CardsAdapter(this)

        viewPager.adapter = adapter

        viewModel.suggestions.observe(viewLifecycleOwner) { items ->
            (viewPager.adapter as? CardsAdapter)?.items = items
            // The map home page shows its cards when there are some, a moment after they load, and
            // slides them away when there are none.
            homepageSection?.let { section ->
                section.fragment.compactCardsAllowed = items.isNotEmpty()
                // The host's compactCardsAllowed flag is set before this call, and the show call
                // is posted on the host view with a 400 ms delay.
                if (items.isNotEmpty()) {
                    section.view.postDelayed({ section.fragment.showCompactCards(section.fragment, section.offset) }, 400L)
                } else {
                    section.fragment.animateCompactCards(section.fragment)
                }
            }
        }

        viewModel.isHidden.observe(viewLifecycleOwner) { bool ->
            if (bool) {
                hideWithAlpha()
            } else {
                showWithAlpha()
            }
        }
    }

    class CardsAdapter(host: BaseFragment) : FragmentStateAdapter(host) {

        /**
         * The diff must be computed against the old list before field is replaced. The list is
         * then swapped before dispatch, so getItemCount already returns the new size when the
         * notifications run.
         */
        var items: List<SuggestionCard> = listOf()
            set(value) {
                val diffCallback = CardsDiffCallback(field, value)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                field = value
                diffResult.dispatchUpdatesTo(this)
            }

        override fun getItemCount(): Int = items.size

        /**
         * Page ids are the upper 64 bits of the card's uuid. containsItem uses the same mapping,
         * so saved fragments are matched to cards by id.
         */
        override fun getItemId(i: Int): Long = items[i].uuid.mostSignificantBits

        override fun containsItem(itemId: Long): Boolean =
            items.find { it.uuid.mostSignificantBits == itemId } != null

        override fun createFragment(i: Int): Fragment {
            return items[i].createCompactFragment(i)
        }
    }

    class CardsDiffCallback(val old: List<SuggestionCard>, val new: List<SuggestionCard>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(iOld: Int, iNew: Int): Boolean =
            old[iOld].uuid == new[iNew].uuid

        /**
         * Contents are compared by uuid alone, so a card whose uuid is unchanged is never reported
         * as changed, even if its data differs.
         */
        override fun areContentsTheSame(iOld: Int, iNew: Int): Boolean =
            old[iOld].uuid == new[iNew].uuid
    }

    private val rtlSpacing = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // 48dp converted to pixels on every call.
            val itemPaddingStart =
                UiUtils.dpToPixels(requireContext(), 48f)
            val position = parent.getChildAdapterPosition(view)
            // In RTL the first card gets left spacing, the last card right spacing, and every
            // other card both. With a single card only the first branch runs.
            when (position) {
                0 -> outRect.left = itemPaddingStart
                state.itemCount - 1 -> {
                    outRect.right = itemPaddingStart
                }

                else -> {
                    outRect.right = itemPaddingStart
                    outRect.left = itemPaddingStart
                }
            }
        }
    }

    private val ltrSpacing = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val itemPaddingStart =
                UiUtils.dpToPixels(requireContext(), 48f)
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                // Mirror of the RTL rule: the first card gets right spacing and the last card left
                // spacing.
                0 -> outRect.right = itemPaddingStart
                state.itemCount - 1 -> {
                    outRect.left = itemPaddingStart
                }

                else -> {
                    outRect.right = itemPaddingStart
                    outRect.left = itemPaddingStart
                }
            }
        }
    }
}
