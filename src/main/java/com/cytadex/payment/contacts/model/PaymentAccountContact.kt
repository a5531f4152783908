/*
 * Flattens a contact into a Parcel as id, nested personal info, status name and an optional
 * additional-info block, and rebuilds it in the same field order. Nested objects write straight
 * into the same parcel rather than as separate parcelables, so each CREATOR must consume exactly
 * what its writeToParcel wrote.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @param id Contact id.
 * @param personalInfo Contact personal information.
 * @param status Contact status.
 * @param additionalInfo Contact additional information (can be null).
 */
data class PaymentAccountContact(
    val id: String,
    val personalInfo: PaymentAccountContactPersonalInfo,
    val status: PaymentAccountContactStatus,
    @JvmField val additionalInfo: PaymentAccountContactAdditionalInfo?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        personalInfo.writeToParcel(dest, flags)
        // Status travels as its enum name; valueOf on read throws if the name matches no constant.
        dest.writeString(status.name)
        // A 0/1 flag tells the reader whether an additional-info block follows.
        if (additionalInfo == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        additionalInfo.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentAccountContact> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountContact {
            return PaymentAccountContact(
                id = parcel.readString()!!,
                personalInfo = PaymentAccountContactPersonalInfo.CREATOR.createFromParcel(parcel),
                status = PaymentAccountContactStatus.valueOf(parcel.readString()!!),
                additionalInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentAccountContactAdditionalInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentAccountContact?> {
            return arrayOfNulls(size)
        }
    }

}
