/*
 * Shows the Broward external payment account as a list row whose subtitle, icons and click action
 * follow the account's status. The account id is read under BROWARD_ACCOUNT_ID from the
 * CONFIGURATION app data part, which is also declared as required. The row is always shown.
 * Connected rows open the external account screen. Blacklisted rows show a critical alert and
 * ignore clicks. Incomplete, disconnected and statusless rows open purchase registration.
 */
package payment.account.ui

import android.view.View
import app.resources7.DrawableIds as Drawable2
import app.resources7.StringIds
import config.AppConfiguration
import com.cytadex.design.view.list.ListItemView
import externalpayment.ExternalPaymentAccountFragment
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import config.ConfigKeys

class BrowardPaymentAccountItem : ExternalPaymentAccountFragment() {

    override fun getRequiredAppDataParts() = setOf(
        "CONFIGURATION"
    )

    override fun getAccountId(): String? {
        return getAppDataPart<AppConfiguration>("CONFIGURATION")
            .get(ConfigKeys.BROWARD_ACCOUNT_ID)
    }

    override fun shouldShowAccount() = true

    override fun bindAccountItem(itemView: ListItemView, paymentContext: String, status: PaymentAccountContextStatus?) = with(itemView) {
        setIcon(Drawable2.img_logo_broward_24)
        setTitle(getString(StringIds.payment_login_genfare_title_broward))

        setVisibility(View.VISIBLE)

        // Every branch sets the subtitle, decoration, accessory, clickability and listener, so a
        // row bound again with a new status keeps nothing from its previous status.
        when (status) {
            PaymentAccountContextStatus.CONNECTED -> {
                setSubtitle(StringIds.payment_my_account_services_connected)
                // 0 clears the top-end decoration; BLACKLIST is the only status that sets one.
                setIconTopEndDecorationDrawable(0)
                setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                isClickable = true
                setOnClickListener {
                    // The same context is logged and handed to the external account screen.
                    logAccountClick(paymentContext, status)
                    startActivity(ExternalPaymentAccountActivity.createStartIntent(requireContext(),
                        getString(StringIds.payment_login_genfare_title_broward), paymentContext))
                }
            }
            PaymentAccountContextStatus.BLACKLIST -> {
                setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
                setAccessoryDrawable(0)
                // Clickability is turned off and the listener cleared, so a blacklisted row does
                // nothing when tapped.
                isClickable = false
                setOnClickListener(null)
            }
            PaymentAccountContextStatus.INCOMPLETE,
            PaymentAccountContextStatus.DISCONNECTED,
            null -> {
                setSubtitle(StringIds.payment_my_account_services_join)
                setIconTopEndDecorationDrawable(0)
                setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                isClickable = true
                setOnClickListener {
                    // The click is logged before the context's registration opens.
                    logAccountClick(paymentContext, status)
                    // Registration opens as PURCHASE for the same paymentContext that was logged.
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
                }
            }
        }
    }
}
