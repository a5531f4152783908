/*
 * Holds the settings of a passengers addition, checks them as it is built, and carries them as a
 * Parcelable through one versioned serializer object. createFragment puts the addition itself into
 * a new RalvaZoPassengersFragment's arguments, so the fragment receives these same values.
 * writeToParcel and CREATOR both go through that serializer, which makes the field order shared by
 * writeBody and readBody the only contract between writing and reading.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.passengers

import tripadditions.RalvaZoFragments
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZo
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.ParcelCodecReader
import app.serialization.ParcelCodecWriter
import app.serialization.VersionedSerializer
import ralvazo.RalvaZoPassengersFragment
import app.util.Preconditions2

open class RalvaZoPassengers(
    id: String,
    analyticKey: String,
    paymentContext: String,
    passengerCategory: String?,
    passengerLabel: String?,
    maxPassengers: Int,
) : RalvaZo(id, analyticKey) {
    val paymentContext: String = paymentContext.also { Preconditions2.checkNotNull(it, "paymentContext") }
    val passengerCategory: String?
    val passengerLabel: String?
    val maxPassengers: Int

    /**
     * Assigns the fields declared above without initializers. maxPassengers is checked against the
     * range 1 to Int.MAX_VALUE before it is stored; since no Int is above Int.MAX_VALUE, the lower
     * bound is the only limit that can bite, so 0 or -3 fall outside while 1 and 40 fall inside.
     */
    init {
        this.passengerCategory = passengerCategory
        this.passengerLabel = passengerLabel
        Preconditions2.checkInRange(1, Int.MAX_VALUE, maxPassengers, "maxPassengers")
        this.maxPassengers = maxPassengers
    }

    /**
     * The addition goes into the Bundle as a Parcelable, so when the arguments are parceled it is
     * written through writeToParcel and read back through CREATOR.
     */
    override fun createFragment(host: RalvaZoFragments.Host): RalvaZoPassengersFragment {
        return RalvaZoPassengersFragment().apply {
            arguments = Bundle().apply {
                // The fragment reads this addition back from its arguments under the
                // "ralvaZo" key, so the key must match there.
                putParcelable("ralvaZo", this@RalvaZoPassengers)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Delegates to the shared serializer, so the parcel holds the same body layout that writeBody
     * produces.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelCodecWriter.writeToParcel(dest, this, serializer)
    }

    /**
     * isSupportedVersion accepts version 0 only, so a change to the field layout needs a new
     * version number and matching read handling.
     */
    internal object RalvaZoPassengersSerializer : VersionedSerializer<RalvaZoPassengers>(
        0,
        RalvaZoPassengers::class.java
    ) {
        override fun isSupportedVersion(version: Int) = version == 0

        /**
         * Reads in exactly the order writeBody writes: three plain strings, two char strings for
         * the nullable category and label, then the int. Building through the constructor runs the
         * range check again on decoded data.
         */
        override fun readBody(reader: DataReader, version: Int): RalvaZoPassengers {
            return RalvaZoPassengers(
                reader.readString(), reader.readString(), reader.readString(), reader.readCharString(),
                reader.readCharString(), reader.readInt()
            )
        }

        /**
         * Any reordering here must be mirrored in readBody, since neither side writes field names.
         */
        override fun writeBody(value: RalvaZoPassengers, writer: DataWriter) {
            writer.writeString(value.id)
            writer.writeString(value.analyticKey)
            writer.writeString(value.paymentContext)
            writer.writeCharString(value.passengerCategory)
            writer.writeCharString(value.passengerLabel)
            writer.writeInt(value.maxPassengers)
        }
    }

    companion object {
        @JvmField
        val serializer: VersionedSerializer<RalvaZoPassengers> =
            RalvaZoPassengersSerializer

        @JvmField
        val CREATOR: Parcelable.Creator<RalvaZoPassengers> =
            object : Parcelable.Creator<RalvaZoPassengers> {
                override fun createFromParcel(parcel: Parcel): RalvaZoPassengers =
                    ParcelCodecReader.readFromParcel(parcel, serializer) as RalvaZoPassengers

                override fun newArray(size: Int): Array<RalvaZoPassengers?> = arrayOfNulls(size)
            }
    }
}
