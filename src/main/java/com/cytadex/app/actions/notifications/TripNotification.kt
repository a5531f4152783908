/*
 * Holds a stop id, a line id and an activation and expiration time as a value object that can be
 * passed between Android components in a Parcel. equals, hashCode and toString cover all four
 * fields. writeToParcel and ParcelCreator.createFromParcel must keep the same field order, and the
 * platform uses the static CREATOR field to rebuild instances.
 */
package com.cytadex.app.actions.notifications

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.network.model.ServerId

class TripNotification(
    /**
     * Server ID for stop
     */
    val stopId: ServerId,
    /**
     * Server ID for transit line
     */
    val lineId: ServerId,
    /**
     * Activation time
     */
    val activationTime: Long,
    /**
     * Expiration time
     */
    val expirationTime: Long
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripNotification) return false

        if (stopId != other.stopId) return false
        if (lineId != other.lineId) return false
        if (activationTime != other.activationTime) return false
        if (expirationTime != other.expirationTime) return false

        return true
    }

    /**
     * Folds the four field hashes left to right with multiplier 31, so objects that equals treats
     * as equal get equal hashes.
     */
    override fun hashCode() = 31 * (
        31 * (
            31 * stopId.hashCode() +
                lineId.hashCode()
            ) +
            activationTime.hashCode()
        ) +
        expirationTime.hashCode()

    override fun toString() = "TripNotification(" +
        "stopId=$stopId" +
        ", lineId=$lineId" +
        ", activationTime=$activationTime" +
        ", expirationTime=$expirationTime" +
        ")"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is stop, line, activation, expiration; createFromParcel reads in the
     * same order, so reordering either side swaps fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(stopId, flags)
        dest.writeParcelable(lineId, flags)
        dest.writeLong(activationTime)
        dest.writeLong(expirationTime)
    }

    class ParcelCreator : Parcelable.Creator<TripNotification> {

        /**
         * Both ids are read with this class's loader and asserted non-null, so a parcel holding a
         * null id throws here instead of producing a notification.
         */
        override fun createFromParcel(parcel: Parcel) = TripNotification(
            parcel.readParcelable(TripNotification::class.java.classLoader)!!,
            parcel.readParcelable(TripNotification::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<TripNotification>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripNotification> = ParcelCreator()
    }
}
