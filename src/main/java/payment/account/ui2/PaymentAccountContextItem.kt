/*
 * Renders one list row for an external payment account, with subtitle, decorations and click
 * target chosen by the account's status. The account id comes from the "CONFIGURATION" app-data
 * part, which the fragment also declares as required. A connected row opens the external account
 * screen. A blacklisted row shows a critical alert decoration and takes no clicks. Every other
 * status, including null, opens purchase registration for the same payment context.
 */
package payment.account.ui2

import android.view.View
import app.resources7.DrawableIds as Drawable2
import app.resources.StringIds
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import externalpayment.ExternalPaymentAccountFragment
import config.ConfigKeys
import config.AppConfiguration

class PaymentAccountContextItem : ExternalPaymentAccountFragment() {

	override fun shouldShowAccount() = true

	override fun getAccountId(): String? {
		// The key "CONFIGURATION" must match the one returned by getRequiredAppDataParts.
		val config: AppConfiguration = getAppDataPart("CONFIGURATION")
		return config.get(ConfigKeys.PAYMENT_ACCOUNT_ID)
	}

	override fun bindAccountItem(
		itemView: ListItemView,
		paymentContext: String,
		status: PaymentAccountContextStatus?
	) = with(itemView) {
		setIcon(Drawable2.img_logo_ptran_24)
		title = getString(StringIds.payment_login_palmtrans)
		visibility = View.VISIBLE

		// Every branch sets the decoration, accessory, clickability and listener. A row bound
		// again with another status therefore keeps nothing from its previous bind.
		when (status) {
			PaymentAccountContextStatus.CONNECTED -> {
				setSubtitle(StringIds.payment_my_account_services_connected)
				setIconTopEndDecorationDrawable(0)
				setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
				isClickable = true
				setOnClickListener {
					// The same context is logged and handed to the external account screen.
					logAccountClick(paymentContext, status)
					startActivity(ExternalPaymentAccountActivity.createStartIntent(requireContext(),
						getString(StringIds.payment_login_palmtrans), paymentContext))
				}
			}

			PaymentAccountContextStatus.BLACKLIST -> {
				setSubtitle(StringIds.payment_my_account_services_blacklist_not_tappable)
				setIconTopEndDecorationDrawable(Drawable2.ic_alert_ring_16_critical)
				setAccessoryDrawable(0)
				isClickable = false
				// Clearing the listener drops any handler set by an earlier bind of this row.
				setOnClickListener(null)
			}

			// Null is grouped with DISCONNECTED and INCOMPLETE, so an unknown status offers
			// registration.
			null, PaymentAccountContextStatus.DISCONNECTED, PaymentAccountContextStatus.INCOMPLETE -> {
				setSubtitle(StringIds.payment_my_account_services_join)
				setIconTopEndDecorationDrawable(0)
				setAccessoryDrawable(Drawable2.ic_arrow_end_24_on_surface_emphasis_medium)
				isClickable = true
				setOnClickListener {
					// The click is logged before the context's registration opens.
					logAccountClick(paymentContext, status)
					startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, paymentContext))
				}
			}
		}
	}

	override fun getRequiredAppDataParts() = setOf("CONFIGURATION")
}
