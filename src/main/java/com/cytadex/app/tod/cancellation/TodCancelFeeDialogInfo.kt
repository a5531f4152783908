/*
 * Parcels the content shown for a cancellation fee: an optional image, title and message, a list
 * of options and a close-button label. writeToParcel writes these in a fixed order and
 * createFromParcel reads them back in exactly that order, so adding or moving a field means
 * changing both sides together.
 */
package com.cytadex.app.tod.cancellation

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.image.model.Image

data class TodCancelFeeDialogInfo(
    val image: Image?,
    val title: String?,
    val message: String?,
    val options: ArrayList<TodCancelOption>,
    val closeButtonText: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(image, flags)
        dest.writeString(title)
        dest.writeString(message)
        // The option count goes first so the reader knows how many follow; each option then writes
        // its fields inline rather than as a nested Parcelable, e.g. two options give 2, id, name,
        // id, name.
        dest.writeInt(options.size)
        options.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(closeButtonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodCancelFeeDialogInfo> =
            object : Parcelable.Creator<TodCancelFeeDialogInfo> {
                override fun createFromParcel(source: Parcel): TodCancelFeeDialogInfo {
                    val image: Image? =
                        source.readParcelable(TodCancelFeeDialogInfo::class.java.classLoader)
                    val title = source.readString()
                    val message = source.readString()
                    val optionsSize = source.readInt()
                    val options = ArrayList<TodCancelOption>(optionsSize)
                    // Reads exactly optionsSize options through TodCancelOption's creator; a count
                    // of 0 skips the loop and yields an empty list.
                    for (i in 0 until optionsSize) {
                        options.add(TodCancelOption.CREATOR.createFromParcel(source))
                    }
                    val closeButtonText = source.readString()
                    return TodCancelFeeDialogInfo(image, title, message, options, closeButtonText)
                }

                override fun newArray(size: Int): Array<out TodCancelFeeDialogInfo?> = arrayOfNulls(size)
            }
    }
}
