/*
 * Supplies one always-shown row for the external payment account list. It sets the row's icon and
 * title, then sets the subtitle, badge, accessory arrow and click action from the context's
 * connection status. Connected rows open the employee account screen. Blacklisted rows get an
 * alert badge and cannot be clicked. Disconnected, incomplete or unknown (null) status offers
 * joining through registration.
 */
package app.payment.account

import android.content.Intent
import android.view.View
import app.resources7.DrawableIds as Drawable2
import app.resources.StringIds
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.external.employee.EmployeeAccountActivity
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import externalpayment.ExternalPaymentAccountFragment

internal class VerifiedAccountItem : ExternalPaymentAccountFragment() {

    /**
     * A fixed identifier, the same for every payment context.
     */
    override fun getAccountId(): String = "Example@Transit Verified Account"

    override fun shouldShowAccount(): Boolean {
        return true
    }

    override fun bindAccountItem(itemView: ListItemView, paymentContext: String, status: PaymentAccountContextStatus?) {
        itemView.setIcon(Drawable2.ic_work_24_on_surface_emphasis_high)
        itemView.setTitle(StringIds.payment_my_account_business_title)
        itemView.visibility = View.VISIBLE

        // Each branch sets subtitle, badge, accessory, clickability and listener. Rebinding the
        // same view with another status therefore overwrites all of them.
        when (status) {
            // already connected
            PaymentAccountContextStatus.CONNECTED -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_connected)
                // Passing 0 clears any alert badge left by an earlier blacklisted binding.
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.isClickable = true
                itemView.setOnClickListener {
                    // Logs with the status captured at bind time, before the activity starts.
                    logAccountClick(paymentContext, status)
                    startActivity(Intent(requireContext(), EmployeeAccountActivity::class.java))
                }
            }
            PaymentAccountContextStatus.BLACKLIST -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
                itemView.setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
                itemView.setAccessoryDrawable(0)
                itemView.isClickable = false
                // Clearing the listener stops a click action from an earlier binding from still
                // firing.
                itemView.setOnClickListener(null)
            }
            PaymentAccountContextStatus.DISCONNECTED, PaymentAccountContextStatus.INCOMPLETE, null -> {
                itemView.setSubtitle(StringIds.payment_my_account_services_join)
                itemView.setIconTopEndDecorationDrawable(0)
                itemView.setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
                itemView.isClickable = true
                // Join rows open the context's registration, while connected rows open the
                // employee account.
                itemView.setOnClickListener {
                    logAccountClick(paymentContext, status)
                    // Registration opens as a purchase for the same payment context this row was
                    // bound with.
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
                }
            }
        }
    }
}
