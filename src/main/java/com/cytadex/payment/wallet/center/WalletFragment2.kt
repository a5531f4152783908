package com.cytadex.payment.wallet.center

import android.os.Bundle
import android.view.View
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.core.BaseLayoutFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ticketing.WalletManager
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.extension.createFlowAnalyticsRecorder

/**
 * A wallet center screen which displays the wallet widgets created by the registered widget factories.
 * It is the analytics host of its widgets (they report to their first AnalyticsHost).
 */
class WalletFragment2 : BaseLayoutFragment(LayoutIds.wallet_fragment2), AnalyticsRecordable, AnalyticsHost {
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.UNIFIED_WALLET_HOME_FRAGMENT }

    override fun addEvent(event: AnalyticsEvent) = analyticsRecorder.addEvent(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All widgets go into one transaction, so they are committed together and in the
        // factories' order.
        val transaction = childFragmentManager.beginTransaction()

        // Each factory's class name is its fragment tag, so two factories of the same class yield
        // only one widget.
        for (factory in WalletManager.getInstance().config.widgetFactories) {
            // Avoid duplicating the child fragment
            if (childFragmentManager.findFragmentByTag(factory.javaClass.name) == null) {
                transaction.add(
                    ViewIds.root_view,
                    factory.create(requireContext()),
                    factory.javaClass.name
                )
            }
        }

        transaction.commit()
    }
}
