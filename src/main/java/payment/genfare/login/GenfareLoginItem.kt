/*
 * Supplies one external payment account row: it reads the account id from the app configuration
 * and styles a list item by the account's connection status. getRequiredAppDataParts names the
 * CONFIGURATION part that getAccountId then reads. bindAccountItem sets a fixed logo and title,
 * then picks subtitle, decorations and click behaviour per status. Unconnected or unknown accounts
 * open registration, connected accounts open account management, and blacklisted rows do nothing
 * when tapped.
 */
package payment.genfare.login

import android.view.View
import app.resources7.DrawableIds as Drawable2
import app.resources.StringIds
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import config.AppConfiguration
import externalpayment.ExternalPaymentAccountFragment
import config.ConfigKeys

class GenfareLoginItem : ExternalPaymentAccountFragment() {

    /**
     * Must include CONFIGURATION, because getAccountId fetches that same part by name.
     */
    override fun getRequiredAppDataParts(): Set<String> = setOf("CONFIGURATION")

    override fun getAccountId(): String? {
        val configuration: AppConfiguration = getAppDataPart("CONFIGURATION")
        // Returns whatever the configuration holds for the agency account capability key, which
        // may be null.
        return configuration.getValue(ConfigKeys.CAPABILITY_AGENCY_ACCOUNT_ID)
    }

    /**
     * The row is never hidden by this check.
     */
    override fun shouldShowAccount(): Boolean = true

    override fun bindAccountItem(
        itemView: ListItemView,
        paymentContext: String,
        status: PaymentAccountContextStatus?,
    ) {
        itemView.setIcon(Drawable2.img_logo_miami_24)
        val miamiString = getString(StringIds.payment_login_genfare_title_miami)
        itemView.title = miamiString
        itemView.visibility = View.VISIBLE
        // Each branch sets subtitle, icon decoration, accessory, clickability and listener, so a
        // reused view keeps nothing from an earlier status.
        when (status) {
            // A null status is handled like DISCONNECTED or INCOMPLETE, so a row whose status is
            // unknown still offers to join.
            PaymentAccountContextStatus.DISCONNECTED, PaymentAccountContextStatus.INCOMPLETE, null -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_join)
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.isClickable = true
                itemView.setOnClickListener {
                    logAccountClick(paymentContext, status)
                    // Opens registration in PURCHASE mode for the same payment context that was
                    // logged.
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
                }
            }

            PaymentAccountContextStatus.BLACKLIST -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                itemView.setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
                itemView.setAccessoryDrawable(0)
                // Clickability is turned off and the listener cleared so that a join or connected
                // handler from an earlier bind can't still fire.
                itemView.isClickable = false
                itemView.setOnClickListener(null)
            }

            PaymentAccountContextStatus.CONNECTED -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_connected)
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.isClickable = true
                itemView.setOnClickListener {
                    // The same context is logged and handed to the external account screen.
                    logAccountClick(paymentContext, status)
                    startActivity(ExternalPaymentAccountActivity.createStartIntent(requireContext(),
                        getString(StringIds.payment_login_genfare_title_miami), paymentContext))
                }
            }
        }
    }
}
