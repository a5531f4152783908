/*
 * Holds the ordered list of trip plan sections and encodes it either into an Android Parcel or
 * through the versioned serialization coder. Both forms pass each element to the matching
 * TripPlanSection encoding, so changes to a section's layout carry through here.
 */
package com.cytadex.data.tripplan.full

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.util.ArrayList

data class TripPlanConfig(val sections: List<TripPlanSection>) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(sections) {
      // The count is written first so that createFromParcel knows how many sections to read. The
      // sections follow inline, each in TripPlanSection's own parcel layout.
      dest.writeInt(size)
      for (item in this) {
        item.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<TripPlanConfig> {
      override fun createFromParcel(source: Parcel): TripPlanConfig {
        // Reads the count written by writeToParcel; a count of 0 yields an empty list.
        val count = source.readInt()
        val sections = ArrayList<TripPlanSection>(count).also { list ->
          repeat(count) {
            list.add(TripPlanSection.CREATOR.createFromParcel(source))
          }
        }
        return TripPlanConfig(sections)
      }

      override fun newArray(size: Int): Array<TripPlanConfig?> = arrayOfNulls(size)
    }

    @JvmField val coder = TripPlanConfigCoder()
  }

  class TripPlanConfigCoder : AbstractCoder<TripPlanConfig>(0, TripPlanConfig::class.java) {
    /**
     * Only version 0 is accepted, which is the same value passed to the base constructor.
     */
    override fun acceptsVersion(version: Int): Boolean {
      return version == 0
    }

    override fun read(source: Reader, version: Int): TripPlanConfig {
      // Mirrors write below, which emits the sections as a list through TripPlanSection.coder.
      val sections = source.readNonNullCollectionNonNull(TripPlanSection.coder)
      return TripPlanConfig(sections)
    }

    override fun write(obj: TripPlanConfig, target: DataOutput) {
      target.writeList(obj.sections, TripPlanSection.coder)
    }
  }
}
