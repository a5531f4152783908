package com.cytadex.payment.wallet.widget

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.home.clicks.DashboardClickListener
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getExtra as getEnum
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.wallet.WalletCategory
import app.core.BaseLayoutFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import kotlin.LazyThreadSafetyMode

class WalletItemsActionWidget : BaseLayoutFragment(LayoutIds.wallet_items_action_widget) {

    /**
     * Read lazily and only once; throws if the fragment was created without a "category" enum in
     * its arguments.
     */
    private val category: WalletCategory by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getEnum("category", WalletCategory::class.java)
            ?: error("Have you used ${WalletItemsActionWidget::class.java.simpleName} newInstance(...)?")
    }

    private val viewModel by viewModels<WalletItemsActionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()

        val actionButton = view.findViewById<Button>(ViewIds.action)
        actionButton.text = args.getString("actionText")
        // Clicks are routed through the dashboard listener with this fragment and its root view.
        actionButton.setOnClickListener(DashboardClickListener(6, this, view))

        // Collection runs only while the view lifecycle is started, so each return to started can
        // log the shown event again.
        viewModel.uiState.collectWhenStarted(viewLifecycleOwner) { walletItemsVisibility: WalletItemsVisibility ->
            when (walletItemsVisibility) {
                WalletItemsVisibility.Show -> {
                    // The shown event is logged on every Show emission, before the widget is made
                    // visible.
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    eventBuilder.attr(AnalyticsAttributeKey.TYPE, "wallet_open_category_widget")
                    eventBuilder.attr(AnalyticsAttributeKey.ID, category.name)
                    val analyticsEvent = eventBuilder.build()
                    logEventFromFragment(analyticsEvent)

                    view.isVisible = true
                }
                WalletItemsVisibility.Hide -> {
                    // Gone rather than invisible, so the hidden widget takes no layout space.
                    view.isGone = true
                }
            }
        }
    }
}
