/*
 * A selected extra, an id and a quantity, which can be stored in two forms. The Parcel form serves
 * bundles and saved state. The versioned serializer serves DataWriter and DataReader and backs
 * ExtraListSerializers. Both forms write the id and then the quantity, and read them back in that
 * order.
 */
package com.cytadex.app.tod.order.extras

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class TodOrderSelectedExtra(
    val id: String,
    val quantity: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(quantity)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodOrderSelectedExtra> = SelectedExtraCreator()

        @JvmField
        val serializer = object : VersionedSerializer<TodOrderSelectedExtra>(0, TodOrderSelectedExtra::class.java) {
            // Version 0 is the only accepted version, so readBody ignores its version argument.
            override fun isSupportedVersion(version: Int) = version == 0

            override fun writeBody(obj: TodOrderSelectedExtra, target: DataWriter) {
                target.writeString(obj.id)
                target.writeInt(obj.quantity)
            }

            override fun readBody(source: DataReader, version: Int): TodOrderSelectedExtra {
                val id = source.readString()
                val quantity = source.readInt()
                // The !! throws if the stored id was null.
                return TodOrderSelectedExtra(id!!, quantity)
            }
        }
    }

    class SelectedExtraCreator : Parcelable.Creator<TodOrderSelectedExtra> {
        /**
         * Reads the id and then the quantity, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            TodOrderSelectedExtra(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<TodOrderSelectedExtra?>(size)
    }
}
