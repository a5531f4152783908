/*
 * Carries the resource ids of one contacts screen or dialog as a Parcelable, so they can travel in
 * an Intent or Bundle. writeToParcel writes the five ints in constructor order, and CREATOR reads
 * them back in that same order.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The texts and icon of one contacts screen or dialog: its icon, title and message, then its two
 * buttons (the add/confirm button first); 0 marks an absent icon or button.
 */
public data class PaymentAccountContactScreenSettings(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val addButtonText: Int,
    @StringRes val openContactsButtonText: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a plain Int, so if the write order here and the read order in
     * createFromParcel differ, the resources are swapped silently instead of failing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeInt(title)
        dest.writeInt(message)
        dest.writeInt(addButtonText)
        dest.writeInt(openContactsButtonText)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentAccountContactScreenSettings> =
                object : Parcelable.Creator<PaymentAccountContactScreenSettings> {
            override fun createFromParcel(source: Parcel): PaymentAccountContactScreenSettings {
                // Kotlin evaluates arguments left to right, so each readInt fills the parameter in
                // the position it was written: icon, title, message, add button, then
                // open-contacts button.
                return PaymentAccountContactScreenSettings(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PaymentAccountContactScreenSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
