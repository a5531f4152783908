/*
 * Packs a trip notification with its stop, line, a source string and an index into one Parcelable,
 * so the group can travel together. The write and read sides must keep the same field order.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop

data class NotificationFragmentParams(
    val notification: TripNotification,
    val stop: TransitStop,
    val line: TransitLine,
    val source: String,
    val index: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The notification is written inline, with no class header, so the reader rebuilds it
        // directly through TripNotification.CREATOR instead of readParcelable.
        notification.writeToParcel(dest, flags)
        dest.writeParcelable(stop, flags)
        dest.writeParcelable(line, flags)
        dest.writeString(source)
        dest.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationFragmentParams> = object : Parcelable.Creator<NotificationFragmentParams> {
            // Reads fields in the exact order writeToParcel wrote them. A null stop, line or
            // source fails here through !!.
            override fun createFromParcel(parcel: Parcel) = NotificationFragmentParams(
                notification = TripNotification.CREATOR.createFromParcel(parcel),
                stop = parcel.readParcelable(NotificationFragmentParams::class.java.classLoader)!!,
                line = parcel.readParcelable(NotificationFragmentParams::class.java.classLoader)!!,
                source = parcel.readString()!!,
                index = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationFragmentParams>(size)
        }
    }
}
