package com.cytadex.payment.registration.steps.id

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An identity document of a payment account holder or contact: its number and its type.
 */
@Parcelize
data class PaymentAccountId(val id: String, val idType: IdType) : Parcelable {

    /** The kinds of identity document; the description is the hint of the number's field. */
    enum class IdType(val description: String) {
        NATIONAL_ID("National ID"),
        PASSPORT("Passport")
    }
}
