/*
 * Reacts to a pick from an address dropdown by logging the chosen item and then sending the
 * activity's trimmed city, street and number texts to the view model. The picked item itself is
 * only logged; the form's current texts are what gets validated.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.view.View
import android.widget.AdapterView
import logging.Logger

class AddressItemClickListener(private val activity: PaymentAccountProfileCertificateAddressActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val addressField = parent.getItemAtPosition(position)
        Logger.debug(
            "PaymentAccountProfileCertificateAddressActivity",
            "onItemClick(), addressField=$addressField"
        )

        // All three fields are resubmitted, not just the one whose dropdown was used, because each
        // level's options depend on the level above.
        activity.viewModel
            .submitAddress(
                cityName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.cityView),
                streetName = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.streetView),
                streetNumber = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.numberView)
            )
    }
}
