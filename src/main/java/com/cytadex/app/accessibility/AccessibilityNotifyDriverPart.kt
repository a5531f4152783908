/*
 * Shows the settings row for the accessibility "notify driver" account and sets its text, icons
 * and click behaviour from the account's payment context status. The account id is read from the
 * ACCESSIBILITY_CONFIGURATION app data part, which this fragment also declares as required.
 * Connected and blacklisted rows cannot be tapped. Every other status offers to join and opens
 * payment registration.
 */
package com.cytadex.app.accessibility

import android.view.View
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.passportparking.mobile.transit.jta.R
import externalpayment.ExternalPaymentAccountFragment

class AccessibilityNotifyDriverPart : ExternalPaymentAccountFragment() {

    override fun getRequiredAppDataParts(): Set<String> = setOf("ACCESSIBILITY_CONFIGURATION")

    /**
     * Reads the same part key declared in getRequiredAppDataParts, so the two strings must stay
     * identical.
     */
    override fun getAccountId(): String? =
        getAppDataPart<AccessibilityConfiguration>("ACCESSIBILITY_CONFIGURATION").accountId

    override fun shouldShowAccount(): Boolean = true

    override fun bindAccountItem(
        itemView: ListItemView,
        paymentContext: String,
        status: PaymentAccountContextStatus?
    ) {
        itemView.setIcon(R.drawable.ic_bus_accessible_notify_24_on_sutface_emphasis_high)
        itemView.setTitle(R.string.settings_accessibility_notify_driver_title)
        itemView.visibility = View.VISIBLE

        // Each branch sets the subtitle, decoration, accessory, clickability and listener, so
        // whatever an earlier bind left on the row is overwritten.
        when (status) {
            PaymentAccountContextStatus.CONNECTED -> {
                itemView.setSubtitle(R.string.payment_my_account_services_connected)
                // Zero is passed here and for the accessory to show no drawable.
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(0)
                itemView.isClickable = false
                itemView.setOnClickListener(null)
            }
            PaymentAccountContextStatus.BLACKLIST -> {
                itemView.setSubtitle(R.string.payment_my_account_services_blacklist_not_tappable)
                itemView.setIconTopEndDecorationDrawable(R.drawable.ic_alert_ring_16_critical)
                itemView.setAccessoryDrawable(0)
                itemView.isClickable = false
                itemView.setOnClickListener(null)
            }
            // An unknown (null) status is treated like a disconnected or incomplete account and
            // shows the join prompt.
            null,
            PaymentAccountContextStatus.DISCONNECTED,
            PaymentAccountContextStatus.INCOMPLETE -> {
                itemView.setSubtitle(R.string.payment_my_account_services_join)
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(R.drawable.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.contentDescription =
                    getString(R.string.voiceover_settings_accessibility_notify_driver_title)
                itemView.isClickable = true
                itemView.setOnClickListener {
                    // The status logged here is the one this row was bound with: null,
                    // DISCONNECTED or INCOMPLETE.
                    logAccountClick(paymentContext, status)
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.REGISTRATION, paymentContext))
                }
            }
        }
    }
}
