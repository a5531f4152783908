/*
 * Holds the profiles attached to a contact and parcels them as a count followed by each profile
 * written as its own parcelable. createFromParcel reads the count first, then that many profiles,
 * using this class's class loader to resolve their type.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.payment.account.model.PaymentAccountProfile

/**
 * @param profiles The contact User Profiles represent a list of profiles that may be attached to the contact.
 */
data class PaymentAccountContactAdditionalInfo(@JvmField val profiles: ArrayList<PaymentAccountProfile>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(profiles.size)
        profiles.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentAccountContactAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountContactAdditionalInfo {
            val size = parcel.readInt()
            val profiles = ArrayList<PaymentAccountProfile>(size)
            repeat(size) {
                // The !! throws if any stored profile slot reads back null; a zero count yields an
                // empty list.
                profiles.add(parcel.readParcelable(PaymentAccountContactAdditionalInfo::class.java.classLoader)!!)
            }

            return PaymentAccountContactAdditionalInfo(profiles)
        }

        override fun newArray(size: Int): Array<PaymentAccountContactAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
