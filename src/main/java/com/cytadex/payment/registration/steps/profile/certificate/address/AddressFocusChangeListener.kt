/*
 * Revalidates the address whenever a field it is attached to loses focus, by sending the
 * activity's trimmed city, street and number texts to the view model, so errors and options
 * refresh as the user leaves a field.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.view.View

class AddressFocusChangeListener(private val activity: PaymentAccountProfileCertificateAddressActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Gaining focus does nothing; only leaving a field triggers validation.
        if (!hasFocus) {
            activity.viewModel
                .submitAddress(
                    cityName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.cityView),
                    streetName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.streetView),
                    streetNumber = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.numberView)
                )
        }
    }
}
