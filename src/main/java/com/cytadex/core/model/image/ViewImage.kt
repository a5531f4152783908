/*
 * Describes an image drawn from a View that a ViewImageFactory produces, with an optional anchor.
 * equals and hashCode compare only the factory's id and the anchor, so distinct factories that
 * share an id count as equal. The Parcel form writes the factory as a Parcelable, then a 0/1 flag,
 * then the anchor only when the flag is 1.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import app.ui.misc.HashUtils

class ViewImage(
    val factory: ViewImageFactory,
    val anchor: Anchor?
) : Image() {
    override fun getTypeName(): String = "ViewImage"
    override fun getKey(): Any = factory.id
    override fun getTags(): Array<String>? = null

    override val description: String
        get() = lazyDescription

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(factory, flags)
        // The flag tells createFromParcel whether anchor fields follow, and the reader checks it
        // before calling Anchor.CREATOR.
        if (anchor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            anchor.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is ViewImage && factory.id == other.factory.id && this.anchor == other.anchor
        }
    }

    override fun hashCode(): Int {
        return HashUtils.combine(
            HashUtils.hash(factory.id),
            HashUtils.hash(anchor)
        )
    }

    /**
     * This value is computed once, on the first access of description, and appends the anchor to
     * the base description.
     */
    private val lazyDescription: String by lazy {
        buildDescription()
    }

    private fun buildDescription(): String {
        return super.description + "/anchor:" + anchor
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewImage> = object : Parcelable.Creator<ViewImage> {
            override fun createFromParcel(parcel: Parcel): ViewImage {
                val factory = parcel.readParcelable<ViewImageFactory>(ViewImage::class.java.classLoader)
                val anchor = if (parcel.readInt() == 0) null else Anchor.CREATOR.createFromParcel(parcel)
                return ViewImage(factory!!, anchor)
            }

            override fun newArray(size: Int): Array<ViewImage?> = arrayOfNulls(size)
        }
    }
}
