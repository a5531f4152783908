/*
 * Carries one profile text-input step (request key, title, optional subtitle, InputField and
 * optional initial value) as a Parcelable, so it can travel in an Intent or Bundle. writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.cytadex.payment.registration.steps.profile.certificate

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.inputfields.InputField

data class ProfileCertificateTextInputInfo(
    val requestKey: String,
    val title: String,
    val subtitle: String?,
    val inputField: InputField,
    val initialValue: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(requestKey)
            writeString(title)
            writeString(subtitle)
            writeParcelable(inputField, flags)
            writeString(initialValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCertificateTextInputInfo> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateTextInputInfo {
                // Fields are read in the order writeToParcel wrote them. A null requestKey, title
                // or InputField throws here because of the non-null assertions.
                return ProfileCertificateTextInputInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable<InputField>(ProfileCertificateTextInputInfo::class.java.classLoader)!!,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ProfileCertificateTextInputInfo?> = arrayOfNulls(size)
        }
    }
}
