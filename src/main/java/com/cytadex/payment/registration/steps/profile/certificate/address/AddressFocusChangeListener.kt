package com.cytadex.payment.registration.steps.profile.certificate.address

import android.view.View

class AddressFocusChangeListener(private val activity: PaymentAccountProfileCertificateAddressActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Submits when any watched field loses focus, so edits are validated without a separate
        // button.
        if (!hasFocus) {
            activity.getViewModel()
                .submitAddress(
                    city = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.cityView),
                    street = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.streetView),
                    number = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.numberView)
                )
        }
    }
}
