/*
 * Wraps an integer resource id with optional tag params as an Image that can travel through a
 * Parcel, keyed by the resource id alone. Unlike the persistent image classes, it has no
 * serialization adapter, so the Parcel form is its only stored form.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable

class ResourceImage(val resId: Int, val params: Array<String>?) : Image() {
    override fun getTypeName(): String = "ResourceImage"
    override fun getKey(): Any = resId
    override fun getTags(): Array<String>? = params

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeStringArray(params)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceImage> = object : Parcelable.Creator<ResourceImage> {
            override fun createFromParcel(parcel: Parcel): ResourceImage {
                // Reads resId and then params, in the same order that writeToParcel writes them.
                val resId = parcel.readInt()
                val params = parcel.createStringArray()
                return ResourceImage(resId, params)
            }

            override fun newArray(size: Int): Array<ResourceImage?> = arrayOfNulls(size)
        }
    }
}
