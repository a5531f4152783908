/*
 * Pairs a service status with an alert id and writes both to a Parcel, status first and then the
 * id, which the nested creator reads back in that same order.
 */
package com.cytadex.app.stoparrivals

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.dordenex.ServiceStatus

class StopArrivalServiceAlert(val status: ServiceStatus, val alertId: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(status, flags)
        dest.writeString(alertId)
    }

    /**
     * Two alerts are equal only when both status and id match; hashCode mixes the same two values
     * with a factor of 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopArrivalServiceAlert) return false
        if (status != other.status) return false
        if (alertId != other.alertId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + alertId.hashCode()
        return result
    }

    override fun toString(): String {
        return "StopArrivalServiceAlert(status=$status, alertId=$alertId)"
    }

    class StopArrivalServiceAlertParcelCreator : Parcelable.Creator<StopArrivalServiceAlert> {
        override fun createFromParcel(parcel: Parcel): StopArrivalServiceAlert {
            // The local named realtimeEpochTimeMills holds the ServiceStatus read back; both reads
            // throw through !! if the parcel stored null.
            val realtimeEpochTimeMills = parcel.readParcelable<ServiceStatus>(StopArrivalServiceAlert::class.java.classLoader)!!
            val alertId = parcel.readString()!!
            return StopArrivalServiceAlert(realtimeEpochTimeMills, alertId)
        }

        override fun newArray(size: Int) = arrayOfNulls<StopArrivalServiceAlert>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopArrivalServiceAlert> = StopArrivalServiceAlertParcelCreator()
    }
}
