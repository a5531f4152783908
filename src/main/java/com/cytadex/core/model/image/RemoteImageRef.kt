/*
 * Holds an unresolved reference to a remote image, made of a string id and optional keys. build
 * produces a RemoteImage with the same id but takes its params from the argument, not from the
 * stored ones; getKeys exposes the stored ones. Both the Parcel path and ADAPTER write the id
 * first and then params, and their readers read them in that order.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException

class RemoteImageRef(val id: String, val params: Array<String>?) : PersistentImageRef() {
    override fun getKeys(): Array<String>? = params

    /**
     * The parameter shadows the stored params. For example, a ref ("7", ["a"]) built with ["b"]
     * yields RemoteImage("7", ["b"]).
     */
    override fun build(params: Array<String>): PersistentImage {
        return RemoteImage(id, params)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringArray(params)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteImageRef> = object : Parcelable.Creator<RemoteImageRef> {
            override fun createFromParcel(parcel: Parcel): RemoteImageRef {
                val id = parcel.readString()!!
                val params = parcel.createStringArray()
                return RemoteImageRef(id, params)
            }

            override fun newArray(size: Int): Array<RemoteImageRef?> = arrayOfNulls(size)
        }

        @JvmField
        val ADAPTER = RemoteImageRefAdapter(0, RemoteImageRef::class.java)
    }

    class RemoteImageRefAdapter(version: Int, message: Class<RemoteImageRef>) :
        AbstractCoder<RemoteImageRef>(version, message) {
        /**
         * Only version 0 is accepted.
         */
        override fun accepts(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun read(source: Reader, version: Int): RemoteImageRef {
            val id = source.readNonNullString()
            val params = source.readStringArray()
            return RemoteImageRef(id, params)
        }

        @Throws(IOException::class)
        override fun write(obj: RemoteImageRef, target: DataOutput) {
            target.writeString(obj.id)
            target.writeStringArray(obj.params)
        }
    }
}
