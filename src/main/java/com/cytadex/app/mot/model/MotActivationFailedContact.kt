/*
 * Holds a contact id and a name as a parcelable data class, written and read back as two strings
 * in that order.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable

data class MotActivationFailedContact(
    val contactId: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotActivationFailedContact> = FailedContactCreator()
    }

    class FailedContactCreator : Parcelable.Creator<MotActivationFailedContact> {
        /**
         * Both strings are read with !!, so a parcel holding null for either throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): MotActivationFailedContact {
            return MotActivationFailedContact(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MotActivationFailedContact?> =
            arrayOfNulls(size)
    }
}
