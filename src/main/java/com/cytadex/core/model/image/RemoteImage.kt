/*
 * Holds a remote image identified by a string id with optional tag params. It can be serialized
 * through a Parcel with writeToParcel and CREATOR, or through the serialization library with
 * ADAPTER. Both formats put the id first and the params array second, and each reader restores the
 * fields in that order. RemoteImageRef.build produces instances, and the key is the id alone.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException

class RemoteImage(val id: String, val params: Array<String>?) : PersistentImage() {
    override fun getTypeName(): String = "RemoteImage"
    override fun getKey(): Any = id
    override fun getTags(): Array<String>? = params

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringArray(params)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteImage> = object : Parcelable.Creator<RemoteImage> {
            override fun createFromParcel(parcel: Parcel): RemoteImage {
                // writeToParcel writes the id from a non-null property, so the non-null assertion
                // holds for parcels it produced.
                val id = parcel.readString()!!
                val params = parcel.createStringArray()
                return RemoteImage(id, params)
            }

            override fun newArray(size: Int): Array<RemoteImage?> = arrayOfNulls(size)
        }

        @JvmField
        val ADAPTER = RemoteImageAdapter(0, RemoteImage::class.java)
    }

    class RemoteImageAdapter(version: Int, message: Class<RemoteImage>) :
        AbstractCoder<RemoteImage>(version, message) {
        /**
         * Only stream version 0 is accepted, which matches the version given to ADAPTER in the
         * companion.
         */
        override fun accepts(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun read(source: Reader, version: Int): RemoteImage {
            val id = source.readNonNullString()
            val params = source.readStringArray()
            return RemoteImage(id, params)
        }

        @Throws(IOException::class)
        override fun write(obj: RemoteImage, target: DataOutput) {
            target.writeNullableString(obj.id)
            target.writeStringArray(obj.params)
        }
    }
}
