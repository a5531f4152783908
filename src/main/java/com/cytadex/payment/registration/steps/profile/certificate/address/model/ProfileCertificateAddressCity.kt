/*
 * Makes a city and its optional street list transferable through an Android Parcel. writeToParcel
 * writes the city identifier first, then a null marker and, when the list is present, a count
 * followed by each street. CREATOR reads the same values back in exactly that order, so both sides
 * must change together.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Parcel
import android.os.Parcelable

// Represents a city that contains a list of streets
class ProfileCertificateAddressCity(
    val cityIdentifier: ProfileCertificateCityIdentifier,
    val streets: List<ProfileCertificateAddressStreet>?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cityIdentifier.writeToParcel(dest, flags)

        // A 0 marker means the list is null, while 1 means a count and that many streets follow,
        // so an empty list (written as 1, 0) stays distinct from null.
        if (streets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(streets.size)
            for (street in streets) {
                street.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCertificateAddressCity> = object : Parcelable.Creator<ProfileCertificateAddressCity> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateAddressCity {
                val cityIdentifier = ProfileCertificateCityIdentifier.CREATOR.createFromParcel(parcel)
                val isStreetListNull = parcel.readInt() == 0
                val streets = if (isStreetListNull) {
                    null
                } else {
                    val streetCount = parcel.readInt()
                    // Each street reads its own values from the shared parcel position, so the
                    // streets are rebuilt in the order they were written.
                    List(streetCount) { ProfileCertificateAddressStreet.CREATOR.createFromParcel(parcel) }
                }

                return ProfileCertificateAddressCity(cityIdentifier, streets)
            }

            override fun newArray(size: Int): Array<ProfileCertificateAddressCity?> = arrayOfNulls(size)
        }
    }
}
