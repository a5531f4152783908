/*
 * Holds a popup type's name, last shown time and threshold as an immutable value that can travel
 * two ways: through an Android Parcel via CREATOR, and as versioned binary data via adapter.
 * PopupManager uses adapter to store these values in shared preferences. Each path writes and
 * reads the three fields in the same order.
 */
package com.cytadex.popup

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class PopupEntity(
    val typeName: String,
    val lastShownTime: Long,
    val timeThreshold: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order must match createFromParcel, or the values are read back into the wrong
        // fields.
        dest.writeString(typeName)
        dest.writeLong(lastShownTime)
        dest.writeLong(timeThreshold)
    }

    private class PopupEntityCreator : Parcelable.Creator<PopupEntity> {
        override fun createFromParcel(parcel: Parcel): PopupEntity {
            return PopupEntity(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PopupEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val adapter = PopupEntityAdapter(0, PopupEntity::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<PopupEntity> = PopupEntityCreator()
    }

    class PopupEntityAdapter(version: Int, clazz: Class<PopupEntity>) :
        VersionedSerializer<PopupEntity>(version, clazz) {
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        override fun writeBody(obj: PopupEntity, target: DataWriter) {
            // Field order must match readBody.
            target.writeCharString(obj.typeName)
            target.writeLong(obj.lastShownTime)
            target.writeLong(obj.timeThreshold)
        }

        override fun readBody(source: DataReader, version: Int): PopupEntity {
            return PopupEntity(source.readCharString()!!, source.readLong(), source.readLong())
        }
    }
}
