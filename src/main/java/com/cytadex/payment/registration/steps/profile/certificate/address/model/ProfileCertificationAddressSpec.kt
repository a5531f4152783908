/*
 * Describes the address certification step: the texts, icon, three input fields, optional saved
 * address data and file path that ProfileCertificateAddressFragment receives. createFragment hands
 * the whole spec to a new fragment as a Parcelable argument under "addressSpec". writeToParcel and
 * CREATOR both delegate to ParcelCodecWriter and ParcelCodecReader with CODER. As a result, the
 * versioned body from writeBody is the one layout used for both Parcel transfer and DataWriter
 * output.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.payment.certificate.SharedHolder
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.ParcelCodecReader
import app.serialization.ParcelCodecWriter
import app.serialization.VersionedSerializer

import com.cytadex.image.ImageCoders
import com.cytadex.image.model.Image
import com.cytadex.inputfields.InputField
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationSpec
import com.cytadex.payment.registration.steps.profile.certificate.address.ProfileCertificateAddressFragment

/**
 * addressId is passed to ProfileCertificationSpec together with status. status is not a property
 * here, so writeBody reads it from the base class as value.status.
 */
open class ProfileCertificationAddressSpec(
    val addressId: String,
    status: PaymentCertificateStatus,
    val title: String,
    val note: String?,
    val icon: Image,
    val screenTitle: String,
    val screenSubtitle: String,
    val cityInputField: InputField,
    val streetInputField: InputField,
    val numberInputField: InputField,
    val addressData: ProfileCertificateAddressData?,
    val filePath: String,
) : ProfileCertificationSpec(addressId, status) {
    override fun createFragment(holder: SharedHolder): Fragment =
        ProfileCertificateAddressFragment().apply {
            // Bundle(1) is sized for its single entry, and any reader of these arguments has to
            // use the same "addressSpec" key.
            arguments = Bundle(1).apply {
                putParcelable("addressSpec", this@ProfileCertificationAddressSpec)
            }
        }

    /**
     * CREATOR reads with the same CODER, and readBody always constructs
     * ProfileCertificationAddressSpec. A subclass instance written through this method therefore
     * comes back as the base type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = ParcelCodecWriter.writeParcel(parcel, this, CODER)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCertificationAddressSpec> {
            override fun createFromParcel(parcel: Parcel): ProfileCertificationAddressSpec = ParcelCodecReader.readParcel(parcel, CODER)

            override fun newArray(size: Int) = arrayOfNulls<ProfileCertificationAddressSpec>(size)
        }

        @JvmField
        val CODER = object : VersionedSerializer<ProfileCertificationAddressSpec>(0, ProfileCertificationAddressSpec::class.java) {
            override fun isSupportedVersion(readVersion: Int) = readVersion == 0

            override fun writeBody(value: ProfileCertificationAddressSpec, writer: DataWriter) {
                writer.writeString(value.addressId)
                PaymentCertificateStatus.CODER.write(value.status, writer)
                writer.writeString(value.title)
                // note is written with writeCharString, so readBody must read it with
                // readCharString at the same position.
                writer.writeCharString(value.note)
                ImageCoders.getInstance().imageCoder.write(value.icon, writer)
                writer.writeString(value.screenTitle)
                writer.writeString(value.screenSubtitle)
                InputField.CODER.write(value.cityInputField, writer)
                InputField.CODER.write(value.streetInputField, writer)
                InputField.CODER.write(value.numberInputField, writer)
                // writeNullable lets addressData be absent, and readBody reads it back with
                // readNullable using the same SERIALIZER.
                writer.writeNullable(value.addressData, ProfileCertificateAddressData.SERIALIZER)
                writer.writeString(value.filePath)
            }

            // Reads must follow writeBody's exact order. For example, swapping title and
            // screenTitle in only one of the two methods would silently exchange those texts,
            // because both are plain strings.
            override fun readBody(reader: DataReader, bodyVersion: Int) = ProfileCertificationAddressSpec(
                reader.readString(),
                PaymentCertificateStatus.CODER.read(reader) as PaymentCertificateStatus,
                reader.readString(),
                reader.readCharString(),
                ImageCoders.getInstance().imageCoder.read(reader) as Image,
                reader.readString(),
                reader.readString(),
                InputField.CODER.read(reader) as InputField,
                InputField.CODER.read(reader) as InputField,
                InputField.CODER.read(reader) as InputField,
                reader.readNullable(ProfileCertificateAddressData.SERIALIZER) as ProfileCertificateAddressData?,
                reader.readString()
            )
        }
    }
}
