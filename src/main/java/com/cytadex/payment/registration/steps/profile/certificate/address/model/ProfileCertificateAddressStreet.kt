/*
 * Packs a street identifier and an optional list of names into a Parcel, identifier first and
 * names second, and CREATOR reads them back in that order.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Parcel
import android.os.Parcelable

class ProfileCertificateAddressStreet(
    val streetIdentifier: ProfileCertificateStreetIdentifier,
    val streetNames: List<String>?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        streetIdentifier.writeToParcel(dest, flags)
        // writeStringList writes -1 for a null list and createStringArrayList turns that back into
        // null, so null and empty name lists stay distinct after the round trip.
        dest.writeStringList(streetNames)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCertificateAddressStreet> = object : Parcelable.Creator<ProfileCertificateAddressStreet> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateAddressStreet {
                val streetIdentifier = ProfileCertificateStreetIdentifier.CREATOR.createFromParcel(parcel)
                val streetNames = parcel.createStringArrayList()
                return ProfileCertificateAddressStreet(streetIdentifier, streetNames)
            }

            override fun newArray(size: Int): Array<ProfileCertificateAddressStreet?> = arrayOfNulls(size)
        }
    }
}
