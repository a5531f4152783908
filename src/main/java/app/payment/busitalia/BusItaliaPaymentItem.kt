/*
 * Supplies one external payment account entry for the account list, with a fixed id, and the entry
 * is always shown. Binding sets the logo, title and visibility, then picks the subtitle,
 * decorations and tap behaviour from the account's status. Blacklisted and connected entries do
 * nothing when tapped. Disconnected, incomplete or unknown entries invite the user to join and
 * open purchase registration for the given payment context.
 */
package app.payment.busitalia

import android.view.View
import app.resources.StringIds
import app.resources7.DrawableIds as Drawable2
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import externalpayment.ExternalPaymentAccountFragment

class BusItaliaPaymentItem : ExternalPaymentAccountFragment() {
    override fun getAccountId(): String = "BusItalia"
    override fun shouldShowAccount(): Boolean = true

    override fun bindAccountItem(
        itemView: ListItemView,
        paymentContext: String,
        status: PaymentAccountContextStatus?
    ) {

        itemView.apply {
            setIcon(Drawable2.img_logo_bus_italia_24)
            setTitle(StringIds.payment_my_account_services_bus_italia_payment)
            setVisibility(View.VISIBLE)
            // Each branch sets all five of subtitle, icon decoration, accessory, clickability and
            // click listener, so a view that was bound earlier with another status carries nothing
            // over.
            when(status) {
                // Blacklisted accounts get a critical alert mark on the icon and ignore taps.
                PaymentAccountContextStatus.BLACKLIST -> {
                    setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                    setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
                    setAccessoryDrawable(0)
                    setClickable(false)
                    setOnClickListener(null)
                }
                PaymentAccountContextStatus.CONNECTED -> {
                    setSubtitle(StringIds.payment_my_account_services_connected)
                    setIconTopEndDecorationDrawable(0)
                    setAccessoryDrawable(0)
                    setClickable(false)
                    setOnClickListener(null)
                }
                // Null is grouped with disconnected and incomplete, so an account whose status is
                // not known yet is offered the join action.
                PaymentAccountContextStatus.DISCONNECTED, PaymentAccountContextStatus.INCOMPLETE, null -> {
                    setSubtitle(StringIds.payment_my_account_services_join)
                    setIconTopEndDecorationDrawable(0)
                    setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                    setClickable(true)
                    // Only this branch is tappable: the click, reported with the status as given
                    // (which may be null), opens the context's registration.
                    setOnClickListener {
                        logAccountClick(paymentContext, status)
                        startActivity(PaymentRegistrationActivity.createIntent(context, PaymentRegistrationType.PURCHASE, paymentContext))
                    }
                }
            }
        }
    }
}
