/*
 * Lists the quick purchase items and opens the purchase flow for the one the user taps. onCreate
 * sets up the toolbar, then in lifecycleScope asks the ViewModel for QuickPurchaseInfo. On success
 * it shows or hides the disclaimer button and fills the RecyclerView with either an empty state or
 * QuickPurchaseSelectionAdapter; on failure it shows an error. Tapping an item records an
 * analytics click event carrying the item id, tracks a marketing event, and starts
 * PurchaseTicketActivity with a QuickPurchaseIntent for that id.
 */
package com.cytadex.ticketing.quickpurchase

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.Intent
import app.analytics3.AnalyticsEvent
import app.bridge.ErrorMessageFactory
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseDisclaimer
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem
import adapters.EmptyStateViewModel
import decorations.ScreenEdgeDecoration
import decorations.ScreenEdgeFooterDecoration
import dialog.AlertDialogFactory
import graphics.SpacingDrawable
import kotlinx.coroutines.launch
import app.marketing.MarketingEvent as TrackedEvent
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder

class QuickPurchaseSelectionActivity : CytadexActivity2(), AnalyticsRecordable {

    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createFlowAnalyticsRecorder { AnalyticsFlowKey.QUICK_PURCHASE_SELECTION_ACTIVITY }

    /**
     * Of the listener's three parameters only the item is used; its id feeds both the analytics
     * event and the purchase intent.
     */
    private val itemClickListener = ItemListAdapter.ItemSelectionListener<QuickPurchaseItem> { _, item, _ ->
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
                put(AnalyticsAttributeKey.TYPE, "quick_purchase_selection_item_clicked")
                put(AnalyticsAttributeKey.ID, item.id)
                build()
            })
        TrackedEvent.Builder("quick_purchase_item_tap").track(this)
        startActivity(PurchaseTicketActivity.createIntent(this, QuickPurchaseIntent(item.id), null))
    }

    /**
     * The ViewModel outlives configuration changes, but because the load is launched from
     * onCreate, a recreated activity calls loadQuickPurchaseInfo again.
     */
    private val viewModel: QuickPurchaseSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.quick_purchase_selection_activity)

        val toolbar: Toolbar = findViewById(ViewIds.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // lifecycleScope cancels this coroutine when the activity is destroyed, and it resumes on
        // the main thread after the load, so the view updates below run on the UI thread.
        lifecycleScope.launch {
            val result = viewModel.loadQuickPurchaseInfo()

            val exception = result.exceptionOrNull()
            // A null exception means the Result is a success, so getOrThrow cannot throw here.
            if (exception == null) {
                val quickPurchaseInfo = result.getOrThrow()

                findViewById<Button>(ViewIds.disclaimer).run {
                    // The click listener is attached only when a disclaimer exists, and the line
                    // below hides the button otherwise, so a visible button always has a listener.
                    quickPurchaseInfo.disclaimer?.let { disclaimer ->
                        setOnClickListener { showDisclaimer(disclaimer) }
                    }
                    visibility = if (quickPurchaseInfo.disclaimer != null) View.VISIBLE else View.GONE
                }

                findViewById<RecyclerView>(ViewIds.recycler_view).run {
                    // Converts 10 dp to pixels for the current density, for example 20 px at a
                    // density of 2.0, and uses it for both sizes of the edge spacing.
                    val screenEdgeSpacing = UiUtils.dpToPixels(this@QuickPurchaseSelectionActivity.resources, 10f)
                    addItemDecoration(ScreenEdgeDecoration(SpacingDrawable(screenEdgeSpacing, screenEdgeSpacing)))
                    addItemDecoration(ScreenEdgeFooterDecoration(SpacingDrawable(screenEdgeSpacing, screenEdgeSpacing)))

                    // Inside with, this is the item list itself, which is what gets handed to
                    // QuickPurchaseSelectionAdapter.
                    adapter = with(quickPurchaseInfo.purchaseItems) {
                        if (isEmpty()) {
                            EmptyStateViewModel(LayoutIds.quick_purchase_selection_empty_state)
                        } else {
                            QuickPurchaseSelectionAdapter(this, LayoutIds.quick_purchase_selection_item, itemClickListener)
                        }
                    }
                }
            } else {
                // On failure the list gets no adapter and the disclaimer button keeps the state it
                // has in the layout.
                ErrorMessageFactory.showError(this@QuickPurchaseSelectionActivity, exception)
            }
        }
    }

    /** Shows the disclaimer in an alert dialog: its icon, title, message and action button. */
    private fun showDisclaimer(disclaimer: QuickPurchaseDisclaimer) {
        // The bundle keys are the ones AlertDialogFactory reads from its arguments.
        val bundle = Bundle()
        disclaimer.icon?.let {
            // Set only together with an icon; without one neither key is added.
            bundle.putBoolean("adjustImageBounds", false)
            bundle.putParcelable("image", it)
        }
        disclaimer.title?.let { bundle.putCharSequence("title", it) }
        disclaimer.subtitle?.let { bundle.putCharSequence("message", it) }
        // The button text is always added, while the title and message are added only when
        // non-null.
        bundle.putCharSequence("positiveButton", disclaimer.actionText)
        val dialog = AlertDialogFactory()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "quick_purchase_disclaimer")
    }

    companion object {
        const val defaultIndex: Int = 0

        @JvmStatic
        fun createStartIntent(context: Context): Intent = Intent(context, QuickPurchaseSelectionActivity::class.java)
    }

    class QuickPurchaseSelectionAdapter(quickPurchaseItems: List<QuickPurchaseItem>,
        layoutResId: Int,
        itemClickListener: ItemListAdapter.ItemSelectionListener<QuickPurchaseItem>
    ) : ItemListAdapter<QuickPurchaseItem>(quickPurchaseItems, layoutResId, itemClickListener) {

        /**
         * Each row looks up its ListItemView by id and takes the item's title and subtitle.
         */
        override fun bindItem(holder: SparseViewHolder, quickPurchaseItem: QuickPurchaseItem) {
            holder.itemView.findViewById<ListItemView>(ViewIds.selection_item).run {
                setTitle(quickPurchaseItem.title)
                setSubtitle(quickPurchaseItem.subtitle)
            }
        }
    }
}
