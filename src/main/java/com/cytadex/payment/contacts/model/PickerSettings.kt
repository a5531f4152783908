/*
 * Carries a contact picker's state: the ids already selected, an optional anonymous count and a
 * selection limit. It also flattens that state into a Parcel. The layout is the id count, then
 * each id, then a presence marker followed by the count only when it is set, and finally the
 * limit.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable

public data class PickerSettings(
    val selectedContactIds: Set<String>,
    val anonymousCount: Int?,
    val maxSelection: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedContactIds.size)
        // The ids are written in the set's iteration order, and the reader rebuilds them into a
        // LinkedHashSet in that same order.
        selectedContactIds.forEach { dest.writeString(it) }
        dest.writeInt(if (anonymousCount == null) 0 else 1)
        // The int is written only when the marker above is 1, so the reader must skip it when it
        // sees 0.
        anonymousCount?.let { dest.writeInt(it) }
        dest.writeInt(maxSelection)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PickerSettings> =
                object : Parcelable.Creator<PickerSettings> {
            override fun createFromParcel(source: Parcel): PickerSettings {
                val selectedSize = source.readInt()
                val selectedIds = LinkedHashSet<String>(selectedSize).apply {
                    repeat(selectedSize) {
                        add(source.readString()!!)
                    }
                }
                return PickerSettings(
                    selectedIds,
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PickerSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
