/*
 * Pairs a payment account contact with that contact's optional activation price so the pair can
 * travel through a Parcel.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.payment.contacts.model.PaymentAccountContact

data class PaymentContactActivationPrice(
    val contact: PaymentAccountContact,
    val activationPrice: MotActivationPrice?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contact, flags)
        dest.writeParcelable(activationPrice, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentContactActivationPrice> = PaymentContactActivationPriceCreator()
    }

    class PaymentContactActivationPriceCreator : Parcelable.Creator<PaymentContactActivationPrice> {
        /**
         * contact is read with !! and must have been written non-null. activationPrice may be null
         * and is passed through as read.
         */
        override fun createFromParcel(parcel: Parcel): PaymentContactActivationPrice {
            return PaymentContactActivationPrice(
                parcel.readParcelable(PaymentContactActivationPrice::class.java.classLoader)!!,
                parcel.readParcelable(PaymentContactActivationPrice::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PaymentContactActivationPrice?> = arrayOfNulls(size)
    }
}
