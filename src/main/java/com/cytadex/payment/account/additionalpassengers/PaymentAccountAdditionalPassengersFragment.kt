/*
 * Shows or hides a single list item that opens a configured activation link for additional
 * passengers. Content is refreshed from three places: onStart (right after the account-update
 * receiver is registered), onAppDataReady, and each account-update broadcast. onStop unregisters
 * the receiver, so broadcasts only refresh the item while the fragment is started. refreshContent
 * makes the layout visible only when app data is fresh and ready, the payment account manager is
 * enabled, and the configuration holds an activation value. In every other case it hides the
 * layout.
 */
package com.cytadex.payment.account.additionalpassengers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import config.AppConfiguration
import com.cytadex.CytadexFragment
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import config.ConfigKeys
import app.home.clicks.PaymentAccountManager
import app.resources.LayoutIds
import app.resources.ViewIds

/** Shows the additional passengers item of the payment account when it is configured. */
class PaymentAccountAdditionalPassengersFragment :
    CytadexFragment<PaymentAccountActivity>(PaymentAccountActivity::class.java) {

    /**
     * The configuration part is requested under the same key that refreshContent later passes to
     * getAppDataPart.
     */
    override fun getRequiredAppDataParts(): Set<String> = setOf("CONFIGURATION")

    /**
     * Assigned in onViewCreated; refreshContent checks isInitialized because a broadcast or data
     * callback may come before that.
     */
    private lateinit var contentLayout: ViewGroup

    /** Refreshes the content whenever the payment account is updated. */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refreshContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentLayout = view.findViewById(ViewIds.content_layout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        LayoutIds.payment_account_additional_passengers_fragment,
        container,
        false,
    )

    override fun onStart() {
        super.onStart()
        PaymentAccountManager.registerReceiver(
            requireContext(),
            paymentAccountUpdatesReceiver,
        )

        // Refreshes at once, because broadcasts sent while the fragment was stopped were never
        // received.
        refreshContent()
    }

    override fun onStop() {
        super.onStop()
        PaymentAccountManager.unregisterReceiver(
            requireContext(),
            paymentAccountUpdatesReceiver,
        )
    }

    override fun onAppDataReady() {
        super.onAppDataReady()
        // Covers the case where app data becomes ready after onStart has already refreshed with
        // incomplete data.
        refreshContent()
    }

    private fun refreshContent() {
        // Callbacks can arrive when the view is gone, and the layout must not be touched then.
        if (view == null) return

        if (!::contentLayout.isInitialized) return

        if (isAppDataFresh &&
            isAppDataReady() &&
            PaymentAccountManager.getInstance().isEnabled
        ) {
            val configuration: AppConfiguration = getAppDataPart("CONFIGURATION")

            val activationConfiguration = configuration.get(ConfigKeys.ADDITIONAL_PASSENGERS_ACTIVATION)

            // A missing activation value hides the item even for an enabled account.
            if (activationConfiguration == null) {
                contentLayout.visibility = View.GONE
                return
            }

            val item: ListItemView = contentLayout.findViewById(ViewIds.item)
            // The listener is set again on every refresh, so a click always opens the latest
            // configured value as a URI with ACTION_VIEW.
            item.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activationConfiguration)))
            }

            contentLayout.visibility = View.VISIBLE
        } else {
            // Stale data, data not yet ready, or a disabled account all hide the item.
            contentLayout.visibility = View.GONE
        }
    }
}
