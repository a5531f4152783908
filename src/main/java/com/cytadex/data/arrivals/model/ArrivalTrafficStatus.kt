/*
 * Lists traffic levels for an arrival, encodable through its coder and passable in an Android
 * Parcel by constant name.
 */
package com.cytadex.data.arrivals.model

import android.os.Parcel
import android.os.Parcelable
import serialization.ObjectCoder

enum class ArrivalTrafficStatus : Parcelable {
    NO_TRAFFIC, MEDIUM_TRAFFIC, HEAVY_TRAFFIC;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the constant name; the creator looks it up with valueOf, so a parcel holding a
     * name no longer declared here makes reading throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ArrivalTrafficStatusCoder(type: Class<ArrivalTrafficStatus>?, vararg constants: ArrivalTrafficStatus) : ObjectCoder<ArrivalTrafficStatus>(type, *constants)

    class ArrivalTrafficStatusCreator : Parcelable.Creator<ArrivalTrafficStatus> {
        override fun createFromParcel(parcel: Parcel): ArrivalTrafficStatus {
            // A null string fails the !! check before valueOf runs.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArrivalTrafficStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val Coder = ArrivalTrafficStatusCoder(
            ArrivalTrafficStatus::class.java,
            NO_TRAFFIC, MEDIUM_TRAFFIC, HEAVY_TRAFFIC
        )
        @JvmField val CREATOR: Parcelable.Creator<ArrivalTrafficStatus> = ArrivalTrafficStatusCreator()
    }
}
