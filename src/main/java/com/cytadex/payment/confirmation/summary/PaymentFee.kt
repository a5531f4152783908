package com.cytadex.payment.confirmation.summary

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.CurrencyAmount

/**
 * Represents a fee for a payment.
 *
 * @param id The unique identifier of the fee.
 * @param label The label of the payment fee.
 * @param feeAmount The amount of the fee.
 */
data class PaymentFee(
    val id: String,
    val label: String,
    val feeAmount: CurrencyAmount
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order id, label, feeAmount must match createFromParcel; feeAmount is written with its class
     * so readParcelable can recreate it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeParcelable(feeAmount, flags)
    }

    /** A [Creator] implementation that creates [PaymentFee] objects.  */
    class ParcelCreator : Parcelable.Creator<PaymentFee> {
        /**
         * Every field is non-null, so a parcel holding null for any of them makes this throw
         * instead of returning a partial fee.
         */
        override fun createFromParcel(parcel: Parcel): PaymentFee = PaymentFee(
            id = parcel.readString()!!,
            label = parcel.readString()!!,
            feeAmount = parcel.readParcelable<CurrencyAmount>(PaymentFee::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<PaymentFee?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFee> = ParcelCreator()
    }
}
