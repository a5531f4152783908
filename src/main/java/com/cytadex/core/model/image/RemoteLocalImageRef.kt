/*
 * References a local image by an integer id; toPersistentImage creates one for negative protocol
 * ids. build turns it into a PersistentLocalImage whose id is the integer's decimal string, using
 * the params passed to build. Both the Parcel path and ADAPTER store the id as an int followed by
 * the params array, so this stored form differs from the string-id classes.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException

class RemoteLocalImageRef(val id: Int, val params: Array<String>?) : PersistentImageRef() {
    override fun getKeys(): Array<String>? = params

    /**
     * The argument shadows the stored params. For example, a ref (-3, null) built with ["x"]
     * yields PersistentLocalImage("-3", ["x"]).
     */
    override fun build(params: Array<String>): PersistentImage {
        return PersistentLocalImage(id.toString(), params)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeStringArray(params)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteLocalImageRef> = object : Parcelable.Creator<RemoteLocalImageRef> {
            override fun createFromParcel(parcel: Parcel): RemoteLocalImageRef {
                val id = parcel.readInt()
                val params = parcel.createStringArray()
                return RemoteLocalImageRef(id, params)
            }

            override fun newArray(size: Int): Array<RemoteLocalImageRef?> = arrayOfNulls(size)
        }

        @JvmField
        val ADAPTER = RemoteLocalImageRefAdapter(0, RemoteLocalImageRef::class.java)
    }

    class RemoteLocalImageRefAdapter(version: Int, message: Class<RemoteLocalImageRef>) :
        AbstractCoder<RemoteLocalImageRef>(version, message) {
        /**
         * Only version 0 is accepted, and read uses readInt to match the writeInt in write.
         */
        override fun accepts(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun read(source: Reader, version: Int): RemoteLocalImageRef {
            val id = source.readInt()
            val params = source.readStringArray()
            return RemoteLocalImageRef(id, params)
        }

        @Throws(IOException::class)
        override fun write(obj: RemoteLocalImageRef, target: DataOutput) {
            target.writeInt(obj.id)
            target.writeStringArray(obj.params)
        }
    }
}
