/*
 * Gives a city's id and name two encodings: a Parcel form through writeToParcel and CREATOR, and a
 * versioned DataWriter form through CODER. Both forms write the id and then the name, and both
 * read them back in that same order.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Parcel
import android.os.Parcelable

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

// Identifies a city by id and name
data class ProfileCertificateCityIdentifier(
    val id: String,
    val name: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCertificateCityIdentifier> = object : Parcelable.Creator<ProfileCertificateCityIdentifier> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateCityIdentifier {
                // Kotlin evaluates arguments left to right, so the first string read is the id and
                // the second is the name, matching the write order.
                return ProfileCertificateCityIdentifier(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProfileCertificateCityIdentifier?> = arrayOfNulls(size)
        }

        @JvmField
        val CODER = object : VersionedSerializer<ProfileCertificateCityIdentifier>(0, ProfileCertificateCityIdentifier::class.java) {
            // A body is accepted only when its read version is 0, the same number that is passed
            // to the base constructor above.
            override fun isSupportedVersion(readVersion: Int) = readVersion == 0

            override fun writeBody(value: ProfileCertificateCityIdentifier, writer: DataWriter) {
                writer.writeString(value.id)
                writer.writeString(value.name)
            }

            override fun readBody(reader: DataReader, bodyVersion: Int): ProfileCertificateCityIdentifier {
                // bodyVersion is not consulted, so the body is always read as id and then name,
                // just as writeBody writes it.
                return ProfileCertificateCityIdentifier(reader.readString(), reader.readString())
            }
        }
    }
}
