/*
 * Wraps one terms-of-use message string so it can be passed through a Parcel as a single string.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @param message Custom content to be displayed to the user.
 */
data class PaymentAccountAddContactTermsOfUse(val message: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentAccountAddContactTermsOfUse> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountAddContactTermsOfUse {
            // The !! throws if the parcel holds a null string where the message should be, since
            // message is non-null.
            return PaymentAccountAddContactTermsOfUse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentAccountAddContactTermsOfUse?> {
            return arrayOfNulls(size)
        }
    }

}
