/*
 * Carries one integer, the activation limit, and moves it through an Android Parcel or the nested
 * versioned serializer, whose shared version 0 instance sits in the CREATOR companion.
 */
package com.cytadex.ticketing.ticket

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

/**
 * Describes the rules for activating multiple ticket instances.
 *
 * @param maxActivationsAllowed Maximum number of activations allowed.
 */
data class TicketMultipleActivationsInfo (@JvmField val maxActivationsAllowed: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is written as a single int, which createFromParcel reads back unchanged; no
        // range is checked, so a zero or negative limit passes through.
        dest.writeInt(maxActivationsAllowed)
    }

    class MultipleActivationsInfoSerializer(version: Int, clazz: Class<TicketMultipleActivationsInfo>) :
        VersionedSerializer<TicketMultipleActivationsInfo>(version, clazz) {

        /**
         * Only version 0 is accepted, the version the shared serializer is created with.
         */
        override fun isSupportedVersion(version: Int) = version == 0

        override fun readBody(
            source: DataReader,
            version: Int,
        ) = TicketMultipleActivationsInfo(
            source.readInt())

        override fun writeBody(
            obj: TicketMultipleActivationsInfo,
            target: DataWriter,
        ) {
            // The body is just this one int, matching the single readInt in readBody.
            target.writeInt(obj.maxActivationsAllowed)
        }
    }
    companion object CREATOR : Parcelable.Creator<TicketMultipleActivationsInfo> {
        @JvmField
        val serializer = MultipleActivationsInfoSerializer(0, TicketMultipleActivationsInfo::class.java)
        override fun createFromParcel(parcel: Parcel): TicketMultipleActivationsInfo {
            return TicketMultipleActivationsInfo(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TicketMultipleActivationsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
