/*
 * Carries a message format string resource and its ordered link resource pairs across a Parcel.
 * writeToParcel writes the format id, the entry count, then each key and value; createFromParcel
 * must read them back in that same order to rebuild the map.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * @param formatResId Resource string id of the message text.
 * @param links Map holding the message's links as pairs of resource ids.
 */
data class LegalTextSettings(
    @StringRes val formatResId: Int,
    val links: LinkedHashMap<Int, Int>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(formatResId)
        dest.writeInt(links.size)
        links.forEach { entry ->
            dest.writeInt(entry.key)
            dest.writeInt(entry.value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LegalTextSettings> {
        override fun createFromParcel(parcel: Parcel): LegalTextSettings {
            val formatResId = parcel.readInt()
            val linksSize = parcel.readInt()
            val links = LinkedHashMap<Int, Int>(linksSize)
            repeat(linksSize) {
                // The key read runs before the value read, matching the key-then-value order
                // written above, so each pair lands back in its slot.
                links[parcel.readInt()] = parcel.readInt()
            }
            return LegalTextSettings(formatResId, links)
        }

        override fun newArray(size: Int): Array<LegalTextSettings?> {
            return arrayOfNulls(size)
        }
    }
}
