/*
 * Holds image references keyed by int in a SparseArray, with equals and hashCode delegated to the
 * contentEquals and contentHashCode helpers rather than to identity. writeToParcel passes the same
 * coder to ParcelWriter that CREATOR passes to ParcelReader, so parceled data is written and read
 * back by PersistentImageRefSetCoder.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import com.cytadex.core.common.util.contentEquals
import com.cytadex.core.common.util.contentHashCode
import serialization.ParcelReader
import serialization.ParcelWriter

class PersistentImageRefSet(val imageRefs: SparseArray<PersistentImageRef>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is PersistentImageRefSet && imageRefs.contentEquals(other.imageRefs)

    override fun hashCode(): Int = imageRefs.contentHashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelWriter.writeToParcel(dest, this, coder)
    }

    companion object {
        @JvmField
        val coder = PersistentImageRefSetCoder(0, PersistentImageRefSet::class.java)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PersistentImageRefSet> {
            // The cast relies on the coder returning a PersistentImageRefSet, which
            // PersistentImageRefSetCoder.read does.
            override fun createFromParcel(parcel: Parcel): PersistentImageRefSet = ParcelReader.readFromParcel(parcel, coder) as PersistentImageRefSet

            override fun newArray(size: Int): Array<PersistentImageRefSet?> = arrayOfNulls(size)
        }
    }
}
