/*
 * Holds a local image identified by a string id plus optional tag params. It can be transferred
 * two ways: through an Android Parcel with writeToParcel and CREATOR, or through the serialization
 * library with ADAPTER. Both paths write the id first and the params array second, and both
 * readers restore them in that same order. The type name is reported as "RemoteLocalImage", and
 * the key is the id alone, so params never affect the key.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException

class PersistentLocalImage(val id: String, val params: Array<String>?) : PersistentImage() {
    // Placeholder local image with a fixed id
    constructor() : this("-122", null)

    override fun getTypeName(): String = "RemoteLocalImage"
    override fun getKey(): Any = id
    override fun getTags(): Array<String>? = params

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringArray(params)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersistentLocalImage> = object : Parcelable.Creator<PersistentLocalImage> {
            override fun createFromParcel(parcel: Parcel): PersistentLocalImage {
                // writeToParcel always writes a non-null id, so this assertion holds for any
                // parcel that writeToParcel produced.
                val id = parcel.readString()!!
                val params = parcel.createStringArray()
                return PersistentLocalImage(id, params)
            }

            override fun newArray(size: Int): Array<PersistentLocalImage?> = arrayOfNulls(size)
        }

        @JvmField
        val ADAPTER = PersistentLocalImageAdapter(0, PersistentLocalImage::class.java)
    }

    class PersistentLocalImageAdapter(version: Int, message: Class<PersistentLocalImage>) :
        AbstractCoder<PersistentLocalImage>(version, message) {
        /**
         * Only stream version 0 is accepted, which matches the version the companion passes when
         * it creates ADAPTER.
         */
        override fun accepts(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun read(source: Reader, version: Int): PersistentLocalImage {
            val id = source.readNonNullString()
            val params = source.readStringArray()
            return PersistentLocalImage(id, params)
        }

        @Throws(IOException::class)
        override fun write(obj: PersistentLocalImage, target: DataOutput) {
            target.writeString(obj.id)
            target.writeStringArray(obj.params)
        }
    }
}
