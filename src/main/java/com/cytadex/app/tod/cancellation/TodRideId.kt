/*
 * Order id for a ride that parcels as one string; getId returns rideId, the same value handed to
 * the parent as orderId.
 */
package com.cytadex.app.tod.cancellation

import android.os.Parcel
import android.os.Parcelable

class TodRideId(val rideId: String) : TodOrderId(rideId) {
    override fun getId() = rideId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodRideId> = object : Parcelable.Creator<TodRideId> {
            override fun createFromParcel(source: Parcel): TodRideId {
                // Reads the single string writeToParcel wrote; a null there throws.
                return TodRideId(source.readString()!!)
            }

            override fun newArray(size: Int): Array<out TodRideId?> = arrayOfNulls(size)
        }
    }
}
