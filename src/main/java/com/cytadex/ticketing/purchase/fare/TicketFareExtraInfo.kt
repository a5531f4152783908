/*
 * Pairs an optional icon with a message for a fare and offers two encodings of it. The Parcelable
 * path writes the icon then the message. The versioned serializer writes the message then a
 * nullable icon using the shared image coder. The two formats are not interchangeable, so each
 * reader has to match the order used by its own writer.
 */
package com.cytadex.ticketing.purchase.fare

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.image.ImageCoders
import com.cytadex.image.model.Image

data class TicketFareExtraInfo(
    val icon: Image?,
    val message: String
) : Parcelable {

    companion object {

        @JvmField
        val serializer: VersionedSerializer<TicketFareExtraInfo> =
            TicketFareExtraInfoSerializer(0, TicketFareExtraInfo::class.java)

        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketFareExtraInfo> {
            override fun createFromParcel(parcel: Parcel) = TicketFareExtraInfo(
                parcel.readParcelable<Image>(TicketFareExtraInfo::class.java.classLoader),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketFareExtraInfo>(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Icon first, then message, matching the read order in createFromParcel.
        dest.writeParcelable(icon, flags)
        dest.writeString(message)
    }

    class TicketFareExtraInfoSerializer(
        version: Int,
        clazz: Class<*>
    ) : VersionedSerializer<TicketFareExtraInfo>(version, clazz) {

        /**
         * Only version 0 is readable, so data tagged with any other version is not supported by
         * this serializer.
         */
        override fun isSupportedVersion(version: Int): Boolean = version == 0

        override fun readBody(source: DataReader, version: Int): TicketFareExtraInfo {
            val message = source.readString()
            // The icon is read after the message, matching writeBody. A null marker yields a null
            // icon.
            val nullable = source.readNullable(ImageCoders.getInstance().imageCoder)
            return TicketFareExtraInfo(nullable, message!!)
        }

        override fun writeBody(obj: TicketFareExtraInfo, target: DataWriter) {
            target.writeString(obj.message)
            target.writeNullable(obj.icon, ImageCoders.getInstance().imageCoder)
        }

    }

}
