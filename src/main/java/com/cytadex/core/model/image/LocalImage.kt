/*
 * Describes an image by an integer key plus optional tags, with equality and hashing taken from
 * Image over the type name "LocalImage", the key and the tags. It has no coder here and moves only
 * through a Parcel, as the key followed by the tag array.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable

class LocalImage : Image, Parcelable {

    val key: Int
    private val tags: Array<String>?

    constructor(key: Int, tags: Array<String>?) : super() {
        this.key = key
        this.tags = tags
    }

    override fun describeContents(): Int = 0

    override fun getKey(): Any = key

    override fun getTypeName(): String = "LocalImage"

    override fun getTags(): Array<String>? = tags

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(key)
        // A null tags array survives the round trip: writeStringArray records it as null, and
        // createStringArray then returns null.
        dest.writeStringArray(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalImage> = LocalImageCreator()
    }

    class LocalImageCreator : Parcelable.Creator<LocalImage> {
        override fun createFromParcel(parcel: Parcel): LocalImage {
            return LocalImage(
                    parcel.readInt(),
                    parcel.createStringArray())
        }

        override fun newArray(size: Int): Array<LocalImage?> = arrayOfNulls(size)
    }
}
