/*
 * Shows the wallet as a widget: active items in a horizontally paged ViewPager2 with a scrolling
 * page indicator, and at most two future items in a vertical RecyclerView, plus a button that
 * opens the full future list. Both adapters start empty in onViewCreated and are refilled whenever
 * MyWalletViewModel emits a UiState, collected while the view lifecycle is started. A Data state
 * shows or hides each section on its own and logs a content-shown event per non-empty section,
 * while Empty and Hide states hide the whole fragment view. The lateinit views and adapters are
 * set before the collector that uses them starts.
 */
package com.cytadex.payment.wallet.widget

import app.analytics3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.payment.wallet.center.WalletItemsListActivity
import com.cytadex.payment.wallet.widget.MyWalletViewModel.UiState.Empty as EmptyState
import com.cytadex.payment.wallet.widget.MyWalletViewModel.UiState.Hide as HiddenState
import com.cytadex.payment.wallet.widget.MyWalletViewModel.UiState.Data as ItemsState
import app.core.BaseLayoutFragment
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher as IndicatorAnimation
import app.resources.LayoutIds
import app.resources.ViewIds
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.ticketing.PluginListAdapter

/**
 * A widget fragment that displays the items in the user's wallet.
 */
class MyWalletWidget : BaseLayoutFragment(LayoutIds.my_wallet_widget_fragment) {

    /**
     * Scoped to this fragment through the viewModels delegate; its value is first read at the end
     * of onViewCreated, when collection starts.
     */
    private val viewModelDelegate = viewModels<MyWalletViewModel>()
    /**
     * Its value is handed to both adapters as their second constructor argument.
     */
    private val imageLoaderDelegate = lazyAnalyticsHost()

    /**
     * Container for the active section; its ViewPager2 and indicator are looked up again from it
     * on every Data state.
     */
    private lateinit var activeItemsView: View
    private lateinit var activeItemsAdapter: PluginListAdapter
    private lateinit var futureItemsView: View
    private lateinit var futureItemsAdapter: PluginListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activeItemsView = view.findViewById(ViewIds.active)
        activeItemsAdapter = PluginListAdapter(emptyList(), imageLoaderDelegate.value, true)
        val activeItemsViewPager = activeItemsView.findViewById<ViewPager2>(ViewIds.view_pager)
        val isRtl = LayoutDirectionUtils.isRtl(activeItemsView.context)
        // The pager's direction is set explicitly from the context's layout direction so pages
        // follow reading order in right-to-left locales.
        activeItemsViewPager.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Adds a 4 dp gap between neighbouring pages, converted to pixels for the current screen
        // density.
        activeItemsViewPager.setPageTransformer(MarginPageTransformer(UiUtils.dpToPx(requireContext(), 4F)))
        activeItemsViewPager.adapter = activeItemsAdapter
        val activeItemsPageIndicatorView = activeItemsView.findViewById<ScrollingPagerIndicator>(ViewIds.indicator)
        activeItemsPageIndicatorView.attachToPager(activeItemsViewPager, IndicatorAnimation())

        futureItemsView = view.findViewById(ViewIds.future)
        // Looked up from the fragment root rather than from futureItemsView, so the first view
        // with this id anywhere in the layout is used.
        val futureItemsRecyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_view)
        futureItemsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        futureItemsAdapter = PluginListAdapter(emptyList(), imageLoaderDelegate.value, false)
        futureItemsRecyclerView.adapter = futureItemsAdapter

        val showAllButton = view.findViewById<Button>(ViewIds.show_all_button)
        // Opens the future items' list (app.clicks.ActionClickListener's kind 22). The same FUTURE
        // category tags the event source and is the list screen's "category" extra.
        showAllButton.setOnClickListener {
            val category = WalletCategory.FUTURE
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            builder.putString(AnalyticsAttributeKey.TYPE, "wallet_show_all_clicked")
            builder.putEnum(AnalyticsAttributeKey.SOURCE, category)
            logEventFromFragment(builder.build())
            startActivity(Intent(requireContext(), WalletItemsListActivity::class.java).putExtra("category", category as Parcelable))
        }

        viewModelDelegate.value.uiState.collectWhenStarted(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ItemsState -> {
                    // Active wallet items.
                    if (!uiState.activeWalletItems.isNullOrEmpty()) {
                        val indicator = activeItemsView.findViewById<ScrollingPagerIndicator>(ViewIds.indicator)
                        val viewPager = activeItemsView.findViewById<ViewPager2>(ViewIds.view_pager)

                        // The indicator is detached while the adapter content and current page
                        // change, then attached again below so it picks up the new page count and
                        // position.
                        indicator.detachFromPager()
                        activeItemsAdapter.replaceItems(uiState.activeWalletItems)

                        // making sure current item is in bounds.
                        val currPage = viewPager.currentItem.coerceIn(0, activeItemsAdapter.items.size - 1)
                        viewPager.currentItem = currPage
                        indicator.attachToPager(viewPager, IndicatorAnimation())
                        // A single active item shows no indicator; two or more show it.
                        indicator.visibility = if (uiState.activeWalletItems.size > 1) View.VISIBLE else View.GONE
                        activeItemsView.visibility = View.VISIBLE

                        // Logged on every Data emission that has active items, so each new state
                        // logs it again.
                        val contentShownEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                            putString(AnalyticsAttributeKey.TYPE, "my_wallet_widget")
                            putEnum(AnalyticsAttributeKey.SOURCE, WalletCategory.ACTIVE)
                        }.build()
                        logEventFromFragment(contentShownEvent)
                    } else {
                        activeItemsView.visibility = View.GONE
                    }

                    // Future wallet items. Showing only first 2.
                    if (!uiState.futureWalletItems.isNullOrEmpty()) {
                        // Keeps at most the first two, e.g. 5 future items show indices 0 and 1,
                        // one item shows just itself; the rest are reached through the show-all
                        // button.
                        val itemsToDisplay = uiState.futureWalletItems.subList(0, minOf(uiState.futureWalletItems.size, 2))
                        futureItemsAdapter.replaceItems(itemsToDisplay)
                        futureItemsView.visibility = View.VISIBLE

                        val contentShownEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                            putString(AnalyticsAttributeKey.TYPE, "my_wallet_widget")
                            putEnum(AnalyticsAttributeKey.SOURCE, WalletCategory.FUTURE)
                        }.build()
                        logEventFromFragment(contentShownEvent)
                    } else {
                        futureItemsView.visibility = View.GONE
                    }
                    // The root view is made visible again here because an earlier Empty or Hide
                    // state may have set it to GONE.
                    view.visibility = View.VISIBLE
                }
                is EmptyState, HiddenState -> view.visibility = View.GONE
            }
        }
    }
}
