/*
 * Lists the kinds of payment account product, currently only SUBSCRIPTION, and makes them both
 * Parcelable and serializable.
 */
package com.cytadex.payment.account.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.EnumValueCoder

/**
 * The type of a [PaymentAccountProduct].
 */
enum class PaymentAccountProductType : Parcelable {
    SUBSCRIPTION;

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccountProductType> = object : Parcelable.Creator<PaymentAccountProductType> {
            // valueOf throws IllegalArgumentException for an unknown name, and !! throws if the
            // string is null.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PaymentAccountProductType>(size)
        }

        /**
         * Built from entries, so any constant added later is included.
         */
        internal val coder = EnumValueCoder(PaymentAccountProductType::class.java, *PaymentAccountProductType.entries.toTypedArray())
    }

    override fun describeContents() = 0

    /**
     * Writes only the constant's name, which createFromParcel reads back. Renaming a constant
     * therefore breaks reading of older parcels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
