/*
 * Holds persistent images keyed by int in a SparseArray, with equals and hashCode delegated to the
 * contentEquals and contentHashCode helpers over that array. Parceling does not write fields
 * directly: ParcelWriter and ParcelReader both run through PersistentImageSetCoder, so the Parcel
 * and the serialized forms share one encoding.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import com.cytadex.core.common.util.contentEquals
import com.cytadex.core.common.util.contentHashCode
import serialization.ParcelReader
import serialization.ParcelWriter

class PersistentImageSet(val images: SparseArray<PersistentImage>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is PersistentImageSet && images.contentEquals(other.images)

    override fun hashCode(): Int = images.contentHashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelWriter.writeToParcel(dest, this, coder)
    }

    companion object {
        @JvmField
        val coder = PersistentImageSetCoder(0, PersistentImageSet::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<PersistentImageSet> = object : Parcelable.Creator<PersistentImageSet> {
            // The cast relies on the coder returning a PersistentImageSet, which
            // PersistentImageSetCoder.read does.
            override fun createFromParcel(source: Parcel): PersistentImageSet = ParcelReader.readFromParcel(source, coder) as PersistentImageSet

            override fun newArray(size: Int): Array<PersistentImageSet?> = arrayOfNulls(size)
        }
    }
}
