/*
 * Order id for a subscription that parcels as one string; getId returns subscriptionId, the same
 * value the constructor passes up as orderId.
 */
package com.cytadex.app.tod.cancellation

import android.os.Parcel
import android.os.Parcelable

class TodSubscriptionId(val subscriptionId: String) : TodOrderId(subscriptionId) {
    override fun getId() = subscriptionId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the subscription id is written; on reading, the constructor sets orderId from it
        // again.
        dest.writeString(subscriptionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodSubscriptionId> =
            object : Parcelable.Creator<TodSubscriptionId> {
                override fun createFromParcel(source: Parcel): TodSubscriptionId {
                    // A null string in the parcel throws here instead of building an id.
                    return TodSubscriptionId(source.readString()!!)
                }

                override fun newArray(size: Int): Array<out TodSubscriptionId?> = arrayOfNulls(size)
            }
    }
}
