/*
 * Encodes a street's id and name in two ways: for a Parcel through writeToParcel and CREATOR, and
 * for the versioned DataWriter format through CODER. Both paths use the order id, then name.
 * ProfileCertificateAddressStreet writes this identifier ahead of its street names, so it depends
 * on this layout.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Parcel
import android.os.Parcelable

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

// Identifies a street by id and name
data class ProfileCertificateStreetIdentifier(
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
        val CREATOR: Parcelable.Creator<ProfileCertificateStreetIdentifier> = object : Parcelable.Creator<ProfileCertificateStreetIdentifier> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificateStreetIdentifier {
                // The !! assertions make a parcel that carries a null id or name fail with
                // NullPointerException instead of producing an identifier with missing fields.
                return ProfileCertificateStreetIdentifier(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProfileCertificateStreetIdentifier?> = arrayOfNulls(size)
        }

        @JvmField
        val CODER = object : VersionedSerializer<ProfileCertificateStreetIdentifier>(0, ProfileCertificateStreetIdentifier::class.java) {
            override fun isSupportedVersion(readVersion: Int) = readVersion == 0

            override fun writeBody(value: ProfileCertificateStreetIdentifier, writer: DataWriter) {
                writer.writeString(value.id)
                writer.writeString(value.name)
            }

            override fun readBody(reader: DataReader, bodyVersion: Int): ProfileCertificateStreetIdentifier {
                // bodyVersion is ignored here, so there is a single body layout, id then name,
                // which matches writeBody.
                return ProfileCertificateStreetIdentifier(reader.readString(), reader.readString())
            }
        }
    }
}
