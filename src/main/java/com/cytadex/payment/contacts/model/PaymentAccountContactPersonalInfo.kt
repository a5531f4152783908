package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.payment.registration.steps.id.PaymentAccountId

/**
 * @param contactId Contact's Account Id.
 * @param nickname Contact nickname.
 * @param firstName Contact first name.
 * @param lastName Contact last name.
 * @param callingCode Contact phone number calling code.
 * @param phoneNumber Contact phone number.
 * @param dateOfBirth Contact Date of Birth (can be null).
 */
data class PaymentAccountContactPersonalInfo(
    val contactId: PaymentAccountId?,
    val nickname: String?,
    val firstName: String?,
    val lastName: String?,
    val callingCode: String?,
    val phoneNumber: String?,
    val dateOfBirth: Long?
) : Parcelable {
    // The nickname, or else the full name when both parts are set, or else whichever part exists.
    val displayName: String? =
        if (nickname.isNullOrEmpty()) {
            // Example: nickname "", first "Ann", last "Lee" gives "Ann Lee"; first "Ann", last
            // null gives "Ann"; first "" and last "Lee" gives "Lee".
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty())
                "$firstName $lastName"
            else
                if (firstName.isNullOrEmpty()) lastName else firstName
        } else {
            nickname
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the constructor argument order in createFromParcel.
        dest.writeParcelable(contactId, flags)
        dest.writeString(nickname)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(callingCode)
        dest.writeString(phoneNumber)
        if (dateOfBirth == null) {
            dest.writeInt(0)
            // The date follows the flag only when present; a 0 flag alone means null.
            return
        }
        dest.writeInt(1)
        dest.writeLong(dateOfBirth)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentAccountContactPersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountContactPersonalInfo {
            return PaymentAccountContactPersonalInfo(
                parcel.readParcelable(PaymentAccountContactPersonalInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PaymentAccountContactPersonalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
