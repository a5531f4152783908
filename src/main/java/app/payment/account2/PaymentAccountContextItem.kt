/*
 * Fills a single list item for an external payment account and picks its subtitle, accessory,
 * clickability and click target from the account's connection status. The account id is read from
 * the CONFIGURATION app data part, which the fragment also declares as required. Connected
 * accounts open the external account screen. Disconnected, incomplete or unknown accounts open
 * purchase registration. Blacklisted accounts are shown but cannot be tapped.
 */
package app.payment.account2

import android.view.View
import app.resources.DrawableIds
import app.resources.StringIds
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import config.AppConfiguration
import externalpayment.ExternalPaymentAccountFragment
import config.ConfigKeys

/**
 * External payment account screen that shows the account item according to its connection status.
 */
class PaymentAccountContextItem : ExternalPaymentAccountFragment() {

    /**
     * The part name here must match the one returned as required below, or the configuration
     * lookup has no part to read.
     */
    override fun getAccountId(): String? = getAppDataPart<AppConfiguration>(
        "CONFIGURATION"
    ).get(ConfigKeys.ACCOUNT_ID)

    override fun getRequiredAppDataParts(): Set<String> = setOf<String>(
        "CONFIGURATION"
    )
    override fun shouldShowAccount() = true

    override fun bindAccountItem(
        itemView: ListItemView,
        paymentContext: String,
        status: PaymentAccountContextStatus?
    ) {
        with (itemView) {
            setIcon(DrawableIds.ic_user_card_account_24_on_surface_emphasis_low)
            title = getString(StringIds.payment_login_cdta)
            visibility = View.VISIBLE

            // Each branch assigns the listener and it is set once after the when, so the
            // blacklisted branch actively clears any earlier listener.
            val clickListener: View.OnClickListener?
            when (status) {
                PaymentAccountContextStatus.CONNECTED -> {
                    setSubtitle(StringIds.payment_my_account_services_connected)
                    // Only the connected branch sets the top-end decoration; the other branches
                    // leave whatever value the item already had.
                    setIconTopEndDecorationDrawable(0)
                    setAccessoryDrawable(DrawableIds.ic_arrow_end_24_on_surface_emphasis_medium)
                    isClickable = true
                    clickListener = View.OnClickListener {
                        // The same context is logged and handed to the external account screen.
                        logAccountClick(paymentContext, status)
                        startActivity(ExternalPaymentAccountActivity.createStartIntent(requireContext(),
                            getString(StringIds.payment_login_cdta), paymentContext))
                    }
                }

                PaymentAccountContextStatus.BLACKLIST -> {
                    setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                    // Removes the accessory that the other two branches show as an arrow.
                    accessoryView = null
                    isClickable = false
                    clickListener = null
                }

                // A null status is treated the same as disconnected, so an account with no known
                // status still offers registration.
                null, PaymentAccountContextStatus.DISCONNECTED, PaymentAccountContextStatus.INCOMPLETE -> {
                    setSubtitle(StringIds.payment_my_account_services_join)
                    setAccessoryDrawable(DrawableIds.ic_arrow_end_24_on_surface_emphasis_medium)
                    isClickable = true
                    clickListener = View.OnClickListener {
                        // The click is logged before the context's registration opens.
                        logAccountClick(paymentContext, status)
                        startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
                    }
                }
            }
            // Passing null for a blacklisted account removes the click handling along with the
            // cleared clickable flag.
            setOnClickListener(clickListener)
        }
    }
}
