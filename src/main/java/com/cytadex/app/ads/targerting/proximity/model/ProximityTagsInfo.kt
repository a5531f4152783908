/*
 * Holds the tag keys for the current location and the destination location, together with the tag
 * values they can take, and carries them through parcels and a version-0 serializer. The parcel
 * form writes both keys, the value count, and then each value inline. The serializer writes the
 * keys and then delegates the value list to ProximityTagValue.serializer. Both forms keep the
 * order current key, destination key, then values.
 */
package com.cytadex.app.ads.targerting.proximity.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import java.io.IOException

data class ProximityTagsInfo(
    val tagKeyCurrentLocation: String,
    val tagKeyDestinationLocation: String,
    val tagValues: ArrayList<ProximityTagValue>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagKeyCurrentLocation)
        dest.writeString(tagKeyDestinationLocation)
        dest.writeInt(tagValues.size)
        for (tagValue in tagValues) {
            // This writes each value inline, without the class name that writeParcelable would
            // add. The reader must therefore call ProximityTagValue.CREATOR directly rather than
            // readParcelable.
            tagValue.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProximityTagsInfo> = object : Parcelable.Creator<ProximityTagsInfo> {
            override fun createFromParcel(parcel: Parcel): ProximityTagsInfo {
                val tagKeyCurrentLocation = parcel.readString()
                val tagKeyDestinationLocation = parcel.readString()
                val size = parcel.readInt()
                val tagValues = ArrayList<ProximityTagValue>(size)
                for (i in 0 until size) {
                    // This matches the inline write: CREATOR consumes each value's string, area
                    // count and areas straight from the parcel.
                    tagValues.add(ProximityTagValue.CREATOR.createFromParcel(parcel))
                }
                // The !! throws NullPointerException if either key reads back null.
                return ProximityTagsInfo(tagKeyCurrentLocation!!, tagKeyDestinationLocation!!, tagValues)
            }

            override fun newArray(size: Int): Array<ProximityTagsInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val serializer: VersionedSerializer<ProximityTagsInfo> =
            object : VersionedSerializer<ProximityTagsInfo>(0, ProximityTagsInfo::class.java) {
                // Only version 0 is accepted, matching the version given to the constructor.
                override fun isSupportedVersion(version: Int): Boolean {
                    return version == 0
                }

                @Throws(IOException::class)
                override fun readBody(source: DataReader, version: Int): ProximityTagsInfo {
                    // The keys are read in the order writeBody writes them: current location
                    // first, then destination.
                    val tagKeyCurrentLocation = source.readCharString()
                    val tagKeyDestinationLocation = source.readCharString()
                    val tagValues = source.readList(ProximityTagValue.serializer)
                    return ProximityTagsInfo(tagKeyCurrentLocation!!, tagKeyDestinationLocation!!, tagValues!!)
                }

                @Throws(IOException::class)
                override fun writeBody(obj: ProximityTagsInfo, target: DataWriter) {
                    target.writeString(obj.tagKeyCurrentLocation)
                    target.writeString(obj.tagKeyDestinationLocation)
                    target.writeCollection(obj.tagValues, ProximityTagValue.serializer)
                }
            }
    }
}
