/*
 * Carries one shuttle subscription's pattern, taxi provider and nested journey and order details
 * across a Parcel. writeToParcel writes the fields in a fixed order, and ShuttleInfoCreator reads
 * them back in that same order. The two nested objects are written inline, so they must be rebuilt
 * through their own CREATORs and both sides must stay in step.
 */
package com.cytadex.app.tod.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.image.model.Image
import com.cytadex.network.model.ServerId

data class TodSubscriptionShuttleInfo(
    val patternId: String,
    val patternName: String,
    val taxiProviderId: ServerId,
    val taxiProviderImage: Image,
    val journeyInfo: TodSubscriptionJourneyInfo,
    val orderInfo: TodSubscriptionOrderInfo
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(patternId)
        dest.writeString(patternName)
        dest.writeParcelable(taxiProviderId, flags)
        dest.writeParcelable(taxiProviderImage, flags)
        // Written without a class header, so the reader must call
        // TodSubscriptionJourneyInfo.CREATOR directly rather than readParcelable.
        journeyInfo.writeToParcel(dest, flags)
        orderInfo.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodSubscriptionShuttleInfo> = ShuttleInfoCreator()
    }

    class ShuttleInfoCreator : Parcelable.Creator<TodSubscriptionShuttleInfo> {
        /**
         * Reads in exact write order, and each !! throws if a string or parcelable came back null.
         */
        override fun createFromParcel(parcel: Parcel) = TodSubscriptionShuttleInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<ServerId>(TodSubscriptionShuttleInfo::class.java.classLoader)!!,
            parcel.readParcelable<Image>(TodSubscriptionShuttleInfo::class.java.classLoader)!!,
            TodSubscriptionJourneyInfo.CREATOR.createFromParcel(parcel),
            TodSubscriptionOrderInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<TodSubscriptionShuttleInfo?>(size)
    }
}
