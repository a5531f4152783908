/*
 * Pairs a tag value string with the list of targeting areas it applies to, and carries it through
 * parcels and the versioned serializer. The parcel form writes the string, the area count, and
 * then each area with writeParcelable. The serializer hands the area list to
 * TargetingArea.targetingAreaTypeCoder, so each area's concrete class survives the round trip.
 */
package com.cytadex.app.ads.targerting.proximity.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import java.io.IOException

data class ProximityTagValue(
    val value: String,
    val targetingAreas: ArrayList<TargetingArea>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        // The count goes before the areas so that createFromParcel knows how many to read back.
        dest.writeInt(targetingAreas.size)
        for (area in targetingAreas) {
            dest.writeParcelable(area, flags)
        }
    }

    /**
     * The companion builds the single instance used, with version 0, and ProximityTagsInfo reuses
     * it for its value list.
     */
    class ValueSerializer(version: Int, type: Class<ProximityTagValue>) :
        VersionedSerializer<ProximityTagValue>(version, type) {

        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        @Throws(IOException::class)
        override fun readBody(source: DataReader, version: Int): ProximityTagValue {
            val value = source.readString()
            // Each element is decoded by the type code written with it. The !! below throws if
            // either the string or the list reads back null.
            val targetingAreas = source.readList(TargetingArea.targetingAreaTypeCoder)
            return ProximityTagValue(value!!, targetingAreas!!)
        }

        @Throws(IOException::class)
        override fun writeBody(obj: ProximityTagValue, target: DataWriter) {
            target.writeString(obj.value)
            target.writeCollection(obj.targetingAreas, TargetingArea.targetingAreaTypeCoder)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProximityTagValue> = object : Parcelable.Creator<ProximityTagValue> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ProximityTagValue {
                val value = parcel.readString()
                val size = parcel.readInt()
                val targetingAreas = ArrayList<TargetingArea?>(size)
                for (i in 0 until size) {
                    // Each area is rebuilt using this class's class loader. The list is typed
                    // nullable while it is filled and is cast to ArrayList<TargetingArea> on
                    // return.
                    targetingAreas.add(parcel.readParcelable(ProximityTagValue::class.java.classLoader))
                }
                return ProximityTagValue(value!!, targetingAreas as ArrayList<TargetingArea>)
            }

            override fun newArray(size: Int): Array<ProximityTagValue?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val serializer = ValueSerializer(0, ProximityTagValue::class.java)
    }
}
