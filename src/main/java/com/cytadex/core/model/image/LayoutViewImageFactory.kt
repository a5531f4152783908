/*
 * Produces a new View on each create call by inflating the stored layout resource with no parent.
 * It is parceled as its id followed by the resource id.
 */
package com.cytadex.core.model.image

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class LayoutViewImageFactory(
        override val id: String,
        private val layoutResId: Int) : ViewImageFactory {

    /**
     * With a null root the inflated view is not attached, and the layout attributes of its root
     * element are not turned into layout params.
     */
    override fun create(context: Context): View = View.inflate(context, layoutResId, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(layoutResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutViewImageFactory> = LayoutViewImageFactoryCreator()
    }

    class LayoutViewImageFactoryCreator : Parcelable.Creator<LayoutViewImageFactory> {
        override fun createFromParcel(parcel: Parcel): LayoutViewImageFactory {
            return LayoutViewImageFactory(
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LayoutViewImageFactory?> = arrayOfNulls(size)
    }
}
