/*
 * Carries the address screen's texts, three input fields, optional current address data and a
 * request path across a Parcel. writeToParcel writes eight values in field order, and CREATOR
 * reads them back in the same order. Adding or moving a field therefore means changing both
 * methods together, or every later value is read from the wrong position.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Parcel
import android.os.Parcelable

import com.cytadex.inputfields.InputField

data class ProfileCertificateAddressScreenInfo(
    val addressSpecId: String,
    val screenTitle: String,
    val screenSubtitle: String,
    val cityInputField: InputField,
    val streetInputField: InputField,
    val numberInputField: InputField,
    val currentAddressData: ProfileCertificateAddressData?,
    val requestPath: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressSpecId)
        dest.writeString(screenTitle)
        dest.writeString(screenSubtitle)
        dest.writeParcelable(cityInputField, flags)
        dest.writeParcelable(streetInputField, flags)
        dest.writeParcelable(numberInputField, flags)
        // currentAddressData is the only nullable value; writeParcelable records a null, and the
        // matching read has no non-null assertion, so it yields null again.
        dest.writeParcelable(currentAddressData, flags)
        dest.writeString(requestPath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCertificateAddressScreenInfo> = object : Parcelable.Creator<ProfileCertificateAddressScreenInfo> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateAddressScreenInfo {
                // The strings and the three input fields are asserted with !!, so a parcel holding
                // null for any of them throws NullPointerException here instead of building a
                // screen info with missing fields.
                return ProfileCertificateAddressScreenInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(ProfileCertificateAddressScreenInfo::class.java.classLoader)!!,
                    parcel.readParcelable(ProfileCertificateAddressScreenInfo::class.java.classLoader)!!,
                    parcel.readParcelable(ProfileCertificateAddressScreenInfo::class.java.classLoader)!!,
                    parcel.readParcelable(ProfileCertificateAddressScreenInfo::class.java.classLoader),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProfileCertificateAddressScreenInfo?> = arrayOfNulls(size)
        }
    }
}
