/*
 * Holds a passenger's optional first and last name and derives a display name from them on first
 * use. The two strings travel two ways: through an Android Parcel, via writeToParcel and the
 * CREATOR companion, or through the nested versioned serializer, whose shared instance lives in
 * the companion. Both paths write the first name and then the last name, and each reader must take
 * them back in that order.
 */
package com.cytadex.ticketing.ticket

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class PassengerInfo (
    val firstName: String?,
    val lastName: String?
) : Parcelable {

    /**
     * The name shown for the passenger: both parts joined by a space when both are non-empty,
     * else the first name, or the last name when there is no first name.
     */
    @JvmField
    val name = lazy {
        when {
            !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> "$firstName $lastName"
            // Reached when the first name is null or empty; with first name "" and last name null
            // the result is null, so the name can be missing.
            firstName.isNullOrEmpty() -> lastName
            else -> firstName
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
    }

    class PassengerInfoSerializer(version: Int, clazz: Class<PassengerInfo>) :
        VersionedSerializer<PassengerInfo>(version, clazz) {

        override fun isSupportedVersion(version: Int) = version == 0

        override fun readBody(source: DataReader, version: Int): PassengerInfo {
            return PassengerInfo(
                source.readString(),
                source.readString()
            )
        }

        override fun writeBody(obj: PassengerInfo, target: DataWriter) {
            target.writeString(obj.firstName)
            target.writeString(obj.lastName)
        }
    }
    companion object CREATOR : Parcelable.Creator<PassengerInfo> {
        @JvmField
        val serializer = PassengerInfoSerializer(0, PassengerInfo::class.java)

        override fun createFromParcel(parcel: Parcel): PassengerInfo {
            return PassengerInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PassengerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
