/*
 * Handles a keyboard editor action for one of two screens, chosen by kind. With kind 0 the target
 * is the address activity: its number dropdown is closed and the three trimmed fields are sent to
 * the view model. With any other kind the target is a voucher dialog, which submits its voucher.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cytadex.ticketing.vouchers.AddManagementVoucherDialogFragment

class AddressEditorActionListener(private val target: Any, private val kind: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            // Kind 0 ignores actionId, so every editor action (next, done, enter) revalidates the
            // address.
            0 -> {
                (target as PaymentAccountProfileCertificateAddressActivity).numberView.dismissDropDown()
                target.viewModel
                    .submitAddress(
                        cityName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(target.cityView),
                        streetName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(target.streetView),
                        streetNumber = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(target.numberView)
                    )
            }
            else -> {
                // The cast throws ClassCastException if a non-zero kind is paired with a target of
                // another type.
                val fragment = target as AddManagementVoucherDialogFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.submitVoucher()
                }
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs after ours.
        return false
    }
}
