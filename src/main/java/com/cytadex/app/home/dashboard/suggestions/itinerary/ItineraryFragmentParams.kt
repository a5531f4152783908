/*
 * Carries one suggestion card's settings as a Parcelable so they can travel in fragment arguments.
 * The settings are a header string resource, origin and destination, an optional intermediate
 * route, an optional title, a source label and an index. writeToParcel and
 * ParamsCreator.createFromParcel must keep the same field order, because the parcel is read back
 * sequentially.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerRouteSequence

data class ItineraryFragmentParams(
    @StringRes val header: Int,
    val origin: LocationDescriptor,
    val destination: LocationDescriptor,
    val intermediateRoute: TripPlannerRouteSequence?,
    val title:String?,
    val source: String,
    val index: Int
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Nullable intermediateRoute and title are written even when null, so the read side stays
     * aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(header)
        dest.writeParcelable(origin, flags)
        dest.writeParcelable(destination, flags)
        dest.writeParcelable(intermediateRoute,flags)
        dest.writeString(title)
        dest.writeString(source)
        dest.writeInt(index)
    }

    class ParamsCreator : Parcelable.Creator<ItineraryFragmentParams> {
        /**
         * Reads in write order. The !! checks fail if origin, destination or source come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = ItineraryFragmentParams(
            parcel.readInt(),
            parcel.readParcelable(ItineraryFragmentParams::class.java.classLoader)!!,
            parcel.readParcelable(ItineraryFragmentParams::class.java.classLoader)!!,
            parcel.readParcelable(ItineraryFragmentParams::class.java.classLoader),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ItineraryFragmentParams?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItineraryFragmentParams> = ParamsCreator()
    }
}
