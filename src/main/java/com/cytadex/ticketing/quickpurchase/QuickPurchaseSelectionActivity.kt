package com.cytadex.ticketing.quickpurchase

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ErrorMessageFactory
import app.clicks.CallbackRouter
import app.clicks.MultiClickListener
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.analytics3.AnalyticsRecordable
import app.analytics3.AnalyticsRecorder3
import com.zalririx.sdk.internal.domains.a_2
import com.cytadex.CytadexActivity2
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem
import kotlinx.coroutines.launch
import recycler.EmptyStateViewModel
import recycler.ScreenEdgeDecoration
import recycler.ScreenEdgeFooterDecoration
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder

/**
 * Screen listing the quick purchase items; shows an optional disclaimer button, and an empty state
 * when there are no items.
 */
class QuickPurchaseSelectionActivity : CytadexActivity2(), AnalyticsRecordable {

    override val analyticsRecorder: AnalyticsRecorder3 = createFlowAnalyticsRecorder(a_2(6))

    private val itemClickListener: CallbackRouter = CallbackRouter(this, 24)

    private val viewModel: QuickPurchaseSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.quick_purchase_selection_activity)

        val toolbar: Toolbar = findViewById(ViewIds.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.o(true)

        // Loading runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // the result arrives.
        lifecycleScope.launch {
            val result = viewModel.loadQuickPurchaseInfo()

            val exception = result.exceptionOrNull()
            // A failed load only shows an error message; the disclaimer button and the list are
            // then left as the layout inflated them.
            if (exception == null) {
                // Cannot throw here, since exceptionOrNull returned null.
                val quickPurchaseInfo = result.getOrThrow()

                findViewById<Button>(ViewIds.disclaimer).run {
                    // The click listener is set only when a disclaimer exists; without one the
                    // button is hidden below, so it never needs a listener.
                    quickPurchaseInfo.disclaimer?.let { disclaimer ->
                        setOnClickListener(MultiClickListener(6, this@QuickPurchaseSelectionActivity, disclaimer))
                    }
                    visibility = if (quickPurchaseInfo.disclaimer != null) View.VISIBLE else View.GONE
                }

                findViewById<RecyclerView>(ViewIds.recycler_view).run {
                    // The same 10dp spacing is used for the edge and footer decorations, so the
                    // list's side and bottom gaps match.
                    val screenEdgeSpacing = UiUtils.dpToPixels(this@QuickPurchaseSelectionActivity.resources, 10f)
                    i(ScreenEdgeDecoration.create(screenEdgeSpacing))
                    i(ScreenEdgeFooterDecoration.create(screenEdgeSpacing))

                    // An empty item list swaps in the empty-state layout instead of the item
                    // adapter, so the screen is never left blank.
                    adapter = with(quickPurchaseInfo.purchaseItems) {
                        if (isEmpty()) {
                            EmptyStateViewModel(LayoutIds.quick_purchase_selection_empty_state)
                        } else {
                            QuickPurchaseSelectionAdapter(this, LayoutIds.quick_purchase_selection_item, itemClickListener)
                        }
                    }
                }
            } else {
                ErrorMessageFactory.showError(this@QuickPurchaseSelectionActivity, exception)
            }
        }
    }

    companion object {
        const val defaultIndex: Int = 0
    }

    class QuickPurchaseSelectionAdapter(quickPurchaseItems: List<QuickPurchaseItem>,
        layoutResId: Int,
        itemClickListener: ItemListAdapter.ItemSelectionListener
    ) : ItemListAdapter<QuickPurchaseItem>(quickPurchaseItems, layoutResId, itemClickListener) {

        /**
         * Fills each row with the item's title and subtitle from its selection_item view.
         */
        override fun bindItem(holder: SparseViewHolder, quickPurchaseItem: QuickPurchaseItem) {
            holder.itemView.findViewById<ListItemView>(ViewIds.selection_item).run {
                setTitle(quickPurchaseItem.title)
                setSubtitle(quickPurchaseItem.subtitle)
            }
        }
    }
}
