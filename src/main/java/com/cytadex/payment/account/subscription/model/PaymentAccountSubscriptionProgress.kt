/*
 * Holds a progress label, an optional accessibility label and a percent value, and writes them to
 * a Parcel in that fixed order. PaymentAccountSubscription writes it inline after a presence flag,
 * so createFromParcel must read exactly these three values.
 */
package com.cytadex.payment.account.subscription.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentAccountSubscriptionProgress(
    val label: String,
    val accessibilityLabel: String?,
    val percentValue: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(accessibilityLabel)
        dest.writeInt(percentValue)
    }

    /** A [Creator] implementation that creates [PaymentAccountSubscriptionProgress] objects.  */
    class ParcelCreator : Parcelable.Creator<PaymentAccountSubscriptionProgress> {
        /**
         * label must be non-null or the assertion throws, and percentValue is read back as
         * written, with no range check.
         */
        override fun createFromParcel(parcel: Parcel): PaymentAccountSubscriptionProgress = PaymentAccountSubscriptionProgress(
            label = parcel.readString()!!,
            accessibilityLabel = parcel.readString(),
            percentValue = parcel.readInt()
        )

        override fun newArray(size: Int): Array<PaymentAccountSubscriptionProgress?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccountSubscriptionProgress> = ParcelCreator()
    }
}
