/*
 * A MotEntranceActivationStep listing selectable stations, with a title, hint, button text,
 * optional flag and subtitle. createStepFragment hands it to MotStopChooserStepFragment.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable

class MotStopSelectionStep(
    val stations: ArrayList<Parcelable>,
    val title: String,
    val searchHint: String,
    val actionButtonText: String,
    val isOptional: Boolean,
    val subtitle: String?
) : MotEntranceActivationStep {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the creator knows how many parcelables to read. For example, two
        // stations are written as 2 followed by both, and an empty list writes just 0.
        parcel.writeInt(stations.size)
        for (station in stations) {
            parcel.writeParcelable(station, flags)
        }
        parcel.writeString(title)
        parcel.writeString(searchHint)
        parcel.writeString(actionButtonText)
        parcel.writeInt(if (isOptional) 1 else 0)
        // subtitle is the only nullable string, and it is the only one the creator reads without
        // !!.
        parcel.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotStopSelectionStep> = StopSelectionStepCreator()
    }

    class StopSelectionStepCreator : Parcelable.Creator<MotStopSelectionStep> {
        override fun createFromParcel(parcel: Parcel) = MotStopSelectionStep(
            parcel.readInt().let { count ->
                ArrayList<Parcelable>(count).apply {
                    repeat(count) {
                        add(parcel.readParcelable(MotStopSelectionStep::class.java.classLoader)!!)
                    }
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MotStopSelectionStep?> = arrayOfNulls(size)
    }
}
