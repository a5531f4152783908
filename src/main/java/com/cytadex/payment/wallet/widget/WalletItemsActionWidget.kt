/*
 * Shows a button that opens the items list for one wallet category, and switches the whole
 * fragment view between visible and gone as its view model's visibility state changes. The
 * category comes from the fragment arguments and feeds both the analytics events and the launched
 * activity's extra. The button label comes from the "actionText" argument. Each Show state logs a
 * content-shown event before making the view visible, while Hide only hides it.
 */
package com.cytadex.payment.wallet.widget

import app.analytics3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getExtra as getEnum
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.payment.wallet.center.WalletItemsListActivity
import app.core.BaseLayoutFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import kotlin.LazyThreadSafetyMode

class WalletItemsActionWidget : BaseLayoutFragment(LayoutIds.wallet_items_action_widget) {

    /**
     * Read on first use, which is a button click or a Show state. A missing arguments bundle or
     * "category" entry throws IllegalStateException at that moment rather than when the fragment
     * is created.
     */
    private val category: WalletCategory by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getEnum("category", WalletCategory::class.java)
            ?: error("Have you used ${WalletItemsActionWidget::class.java.simpleName} newInstance(...)?")
    }

    private val viewModel by viewModels<WalletItemsActionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no arguments; a missing "actionText" entry leaves the button
        // label null.
        val args = requireArguments()

        val actionButton = view.findViewById<Button>(ViewIds.action)
        actionButton.text = args.getString("actionText")
        // Opens the category's items list (app.home.clicks.DashboardClickListener's kind 6). The same
        // category supplies the analytics id and the extra, so the logged name and the opened list
        // always match.
        actionButton.setOnClickListener {
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            builder.attr(AnalyticsAttributeKey.TYPE, "wallet_open_category_button")
            builder.attr(AnalyticsAttributeKey.ID, category.name)
            logEventFromFragment(builder.build())
            // The cast selects the Parcelable putExtra overload, so WalletCategory must be
            // Parcelable at runtime or the click throws ClassCastException.
            startActivity(Intent(view.context, WalletItemsListActivity::class.java).putExtra("category", category as Parcelable))
        }

        viewModel.uiState.collectWhenStarted(viewLifecycleOwner) { walletItemsVisibility: WalletItemsVisibility ->
            when (walletItemsVisibility) {
                // A content-shown event is logged for every Show received, not only the first one.
                WalletItemsVisibility.Show -> {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    eventBuilder.attr(AnalyticsAttributeKey.TYPE, "wallet_open_category_widget")
                    eventBuilder.attr(AnalyticsAttributeKey.ID, category.name)
                    val analyticsEvent = eventBuilder.build()
                    logEventFromFragment(analyticsEvent)

                    view.isVisible = true
                }
                WalletItemsVisibility.Hide -> {
                    // Gone rather than invisible, so the hidden widget takes no layout space;
                    // nothing is logged for this state.
                    view.isGone = true
                }
            }
        }
    }
}
