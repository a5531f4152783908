/*
 * Shows the wallet items of one WalletCategory, read from the launching intent's "category" extra.
 * onCreate sets up a pull-to-refresh layout and a list, passes the category to
 * WalletItemsViewModel, then reacts to each UiState from its flow by swapping the list's adapter.
 * Data shows the items, while Empty and Error show an empty-state adapter with a category-specific
 * message. Error carries no title, so the title comes from the category instead. Every state also
 * stops the refresh spinner, so a manual refresh ends when the next state arrives.
 */
package com.cytadex.payment.wallet.center

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.PlaceholderAdapter
import annotations.NoAdsAnnotation
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.image.BitmapLoader as DrawableUtils
import app.resources.AttrIds
import app.resources7.DrawableIds as Drawable2
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ticketing.PluginListAdapter
import emptystate.EmptyStateAdapter as EmptyState
import app.util.ThemeAttrUtils
import com.cytadex.CytadexActivity2
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.extension.getExtra
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.payment.wallet.widget.WalletItemsViewModel
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.extension.collectWhenStarted

/**
 * An activity that displays the list of the wallet items, according to a chosen wallet category
 */
@InheritedMarker
@NoAdsAnnotation
class WalletItemsListActivity : CytadexActivity2(), AnalyticsRecordable {
    /**
     * Recorder for this screen's analytics flow; the same recorder is also passed to each
     * PluginListAdapter built for a Data state.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.WALLET_ITEMS_LIST_ACTIVITY }

    /** The [RecyclerView] displays the list of the wallet items. */
    private lateinit var recyclerView: RecyclerView

    /** The [SwipeRefreshLayout] allows the user to manually refresh the [recyclerView] content. */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /** The category to display. */
    private val category: WalletCategory by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first read, which is the setCategory call in onCreate, so a missing extra or
        // null intent fails the activity at startup. NONE mode skips locking, so this must only be
        // read from one thread.
        intent?.getExtra<WalletCategory>("category") ?: throw IllegalStateException("Have you used WalletItemsListActivity.createStartIntent(...)?")
    }

    /** The [ViewModel] that will load the content of the wallet items for the displaying category. */
    private val viewModel by viewModels<WalletItemsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithWindowInsets(LayoutIds.wallet_items_list_activity)
        initializeDefaultActionBar()

        // Configure the swipe refresh
        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).apply {
            // Takes the colour int from the resolved colorSecondary theme attribute, so the
            // spinner follows the current theme.
            setColorSchemeColors(ThemeAttrUtils.resolveTypedValue(context, AttrIds.colorSecondary).data)
            // A pull asks the view model to fetch again, passing true; the spinner is turned off
            // in the state collector below, not here.
            setOnRefreshListener { viewModel.fetchWalletItems(true) }
        }

        // Configure the main recycler view
        recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // Holds the list until the first UiState replaces it.
            adapter = PlaceholderAdapter()
        }

        // Listen to the wallet updates of the category and load its items
        viewModel.setCategory(category)

        // Each emission replaces the whole adapter rather than updating the current one.
        viewModel.uiStateStateFlow.collectWhenStarted(this) { uiState ->
            when (uiState) {
                is WalletItemsViewModel.UiState.Data -> {
                    setTitle(uiState.title)
                    recyclerView.adapter = (PluginListAdapter(uiState.walletItems, analyticsRecorder, false))
                }

                is WalletItemsViewModel.UiState.Error -> {
                    // This when has no else branch, so as an expression it must cover every
                    // category; a new category needs a branch here and in showEmptyState.
                    setTitle(
                        when (category) {
                            WalletCategory.ACTIVE -> StringIds.wallet_active_tickets_title
                            WalletCategory.QUICK_PURCHASE -> StringIds.wallet_buy_again_title
                            WalletCategory.HISTORY -> StringIds.wallet_purchase_history_title
                            WalletCategory.FUTURE -> StringIds.wallet_glimble_future_tickets_title
                            WalletCategory.RECOMMENDED -> StringIds.wallet_recommended_tickets_title
                            WalletCategory.RECURRING_RIDES -> StringIds.tod_passenger_rides_center_recurring_tab
                        }
                    )
                    showEmptyState()
                }

                is WalletItemsViewModel.UiState.Empty -> {
                    setTitle(uiState.title)
                    showEmptyState()
                }
            }
            // Runs for all three states, including the first one after startup, so any state ends
            // a pending refresh.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Swaps the list to an empty-state adapter with a shared icon and a category-specific message,
     * passing null as the third argument.
     */
    private fun showEmptyState() {
        val icon = DrawableUtils.getDrawable(this, Drawable2.img_empty_wallet)
        val messageResId = when (category) {
            WalletCategory.ACTIVE -> StringIds.wallet_active_tickets_empty
            WalletCategory.QUICK_PURCHASE -> StringIds.wallet_buy_again_ticket_empty
            WalletCategory.HISTORY -> StringIds.wallet_purchase_history_empty
            WalletCategory.FUTURE -> StringIds.wallet_future_ticket_empty
            WalletCategory.RECOMMENDED -> StringIds.wallet_recommended_tickets_empty
            WalletCategory.RECURRING_RIDES -> StringIds.tod_passenger_rides_center_recurring_orders_empty_message
        }
        // Maps ResourcesCompat.ID_NULL to a null message, so getText is never called with an unset
        // resource id.
        val message = messageResId
            .takeIf { it != ResourcesCompat.ID_NULL }
            ?.let(::getText)
        recyclerView.adapter = EmptyState(icon, message, null)
    }
}
