/*
 * Shows one external payment account entry that is always visible and has a fixed id. The entry's
 * subtitle, icon decoration, accessory and click behaviour are set from the account context
 * status. Only the states without a connection lead anywhere: a tap logs the click and then opens
 * purchase registration for the given payment context. Connected and blacklisted entries do
 * nothing when tapped.
 */
package payment

import android.view.View
import app.resources.StringIds
import app.resources7.DrawableIds as Drawable2
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import externalpayment.ExternalPaymentAccountFragment

class GttPaymentItem : ExternalPaymentAccountFragment() {
    override fun getAccountId(): String = "GTT"

    override fun shouldShowAccount(): Boolean {
        return true
    }

    override fun bindAccountItem(
        itemView: ListItemView,
        paymentContext: String,
        status: PaymentAccountContextStatus?,
    ) {
        itemView.setIcon(Drawable2.img_logo_gtt_24)
        itemView.setTitle(StringIds.payment_my_account_services_bus_italia_payment)
        itemView.setVisibility(View.VISIBLE)

        // A null status is handled like a disconnected or incomplete account, so an unknown state
        // still offers joining.
        when (status) {
            null,
            PaymentAccountContextStatus.DISCONNECTED,
            PaymentAccountContextStatus.INCOMPLETE -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_join)
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.setClickable(true)
                itemView.setOnClickListener {
                    // The click is reported with the status before the context's registration opens.
                    logAccountClick(paymentContext, status)
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
                }
            }

            PaymentAccountContextStatus.CONNECTED -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_connected)
                // Each branch sets the decoration, accessory, clickability and listener, so a view
                // bound again keeps nothing from its previous status.
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(0)
                itemView.setClickable(false)
                // The listener is removed as well as clickable being cleared, so a connected
                // account has no tap path left.
                itemView.setOnClickListener(null)
            }

            PaymentAccountContextStatus.BLACKLIST -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                itemView.setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
                itemView.setAccessoryDrawable(0)
                itemView.setClickable(false)
                itemView.setOnClickListener(null)
            }
        }
    }
}
