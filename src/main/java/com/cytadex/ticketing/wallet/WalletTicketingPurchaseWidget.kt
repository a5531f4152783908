/*
 * Shows the wallet's ticket purchase options, driven by the view model's state. Once the view
 * exists, the fragment looks up the list and header views and collects uiState. Each Show sets the
 * header, inflates one card per purchase type with its icon, title and subtitle, and reveals the
 * root view. Hide hides the root view. Tapping a card logs a click event and starts
 * PurchaseTicketActivity with that type's purchase intent.
 */
package com.cytadex.ticketing.wallet

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.ViewIds

class WalletTicketingPurchaseWidget : BaseLayoutFragment(LayoutIds.wallet_ticketing_purchase_widget) {

    /**
     * Assigned in onViewCreated before collection starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listView: ViewGroup

    private lateinit var headerView: TextView

    private val viewModel by viewModels<WalletTicketingPurchaseViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = view.findViewById(ViewIds.list_view)
        headerView = view.findViewById(ViewIds.title)

        // Passing viewLifecycleOwner ties collection to this view instance, which owns the
        // lateinit views.
        viewModel.uiState.collectWhenStarted(viewLifecycleOwner) { state ->
            when (state) {
                is WalletTicketingPurchaseState.Show -> {
                    // Every Show received here logs CONTENT_SHOWN again, including repeats.
                    logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).addAttribute(AnalyticsAttributeKey.TYPE, "wallet_ticketing_purchase_widget").build())
                    headerView.text = state.widgetHeaderText

                    // One card per supported type; each inflated child is bound to the item at the same index.
                    UiUtils.inflateChildren(listView, LayoutIds.wallet_purchase_item_card, 0, state.supportedTypes.size)
                    state.supportedTypes.forEachIndexed { index, item ->
                        listView.getChildAt(index).findViewById<ListItemView>(ViewIds.wallet_list_item_view).apply {

                            setIcon(item.capabilityUi.icon)
                            setTitle(item.capabilityUi.title)
                            setSubtitle(item.capabilityUi.subtitle)

                            // Each listener captures its own item, so a tapped card opens only its
                            // own purchase type.
                            setOnClickListener { onItemClicked(item) }
                        }
                    }
                    // Visibility is set on the fragment's root view, so the header and list appear
                    // and collapse together.
                    view.isVisible = true
                }

                is WalletTicketingPurchaseState.Hide -> {
                    view.isVisible = false
                }
            }
        }
    }

    /** A purchase card: records the click and opens the purchase flow for the card's type. */
    private fun onItemClicked(args: WalletPurchaseArgs) {
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .addAttribute(AnalyticsAttributeKey.TYPE, args.clickAnalyticsType)
                .addAttribute(AnalyticsAttributeKey.SOURCE, "wallet_ticketing_purchase_widget").build()
        )
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the card is tapped.
        startActivity(PurchaseTicketActivity.createIntent(requireContext(), args.purchaseIntent, null))
    }
}
