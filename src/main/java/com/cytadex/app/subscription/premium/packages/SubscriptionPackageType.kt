/*
 * Gives each subscription package type a key string and makes the type Parcelable, so it can be
 * put into Android parcels and bundles.
 */
package com.cytadex.app.subscription.premium.packages

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionPackageType(val key: String): Parcelable {
    AD_FREE("ad_free"),
    SAFE_RIDE("safe_ride"),
    TRIP_ON_MAP("trip_on_map"),
    VEHICLE_ON_MAP("vehicle_on_map"),
    COMPARE_ON_MAP("compare_on_map"),
    TRIP_NOTIFICATIONS("trip_notifications"),
    GREEN_RIDE("green_ride"),
    TRAFFIC_ON_MAP("traffic_on_map"),
    PREFERENCES("preferences")
    ;

    override fun describeContents() = 0
    /**
     * Writes the enum name rather than key, which createFromParcel reads back with valueOf, so
     * renaming a constant breaks reading a parcel written under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionPackageType> {
            override fun createFromParcel(parcel: Parcel) =
                SubscriptionPackageType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<SubscriptionPackageType?>(size)
        }
    }
}
