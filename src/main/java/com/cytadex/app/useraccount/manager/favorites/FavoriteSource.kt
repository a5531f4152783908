/*
 * Lists the origins a favorite can have, and carries them through Parcels and EnumValueCoder by
 * constant name.
 */
package com.cytadex.app.useraccount.manager.favorites

import android.os.Parcel
import android.os.Parcelable
import app.serialization.EnumValueCoder

enum class FavoriteSource : Parcelable {
    UNKNOWN,
    MANUAL,
    AUTOMATIC,
    FREQUENT,
    ;

    override fun describeContents() = 0

    /**
     * Only the constant name is written, and createFromParcel turns it back with valueOf. Renaming
     * a constant therefore makes older parcels throw when they are read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteSource> = FavoriteSourceCreator()

        /**
         * The coder is given every constant, so each one can be encoded.
         */
        @JvmField
        val CODER = EnumValueCoder(FavoriteSource::class.java, *FavoriteSource.values())
    }

    class FavoriteSourceCreator : Parcelable.Creator<FavoriteSource> {
        override fun createFromParcel(parcel: Parcel) =
            FavoriteSource.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FavoriteSource>(size)
    }
}
