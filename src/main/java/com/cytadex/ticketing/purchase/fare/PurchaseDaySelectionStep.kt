/*
 * Holds what the day picker needs: a button label, an optional message, an optional list of
 * allowed day timestamps, a preselected timestamp and an optional caption, which the view model
 * shows when it rejects a day. The fragment treats a selectedDate of -1 as no preselection.
 * perform opens the fragment, and parcelling goes through a versioned serializer whose readBody
 * must consume fields in exactly the order writeBody emits them.
 */
package com.cytadex.ticketing.purchase.fare

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.ParcelCodecReader
import app.serialization.ParcelCodecWriter
import app.serialization.BasicSerializers
import app.serialization.Serializer
import app.serialization.VersionedSerializer
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseTicketActivity

open class PurchaseDaySelectionStep(
    contextId: String,
    analyticKey: String,
    detail: String,
    val buttonText: String,
    val message: String?,
    val allowedDates: List<Long>?,
    val selectedDate: Long,
    val caption: String?,
) : PurchaseStep(contextId, analyticKey, detail) {

    final override fun perform(activity: PurchaseTicketActivity, stepId: String) {
        activity.showStepFragment(PurchaseDaySelectionFragment().apply {
            // The step object itself is not put in the bundle; only its id goes in, under the key
            // "stepId".
            arguments = Bundle().apply { putString("stepId", stepId) }
        })
    }

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelCodecWriter.write(dest, this, serializer)
    }

    private class DaySelectionStepSerializer :
        VersionedSerializer<PurchaseDaySelectionStep>(0, PurchaseDaySelectionStep::class.java) {

        /**
         * Versions 0 and 1 are both accepted, and readBody does not branch on version, so both are
         * read with the same field layout.
         */
        override fun isSupportedVersion(version: Int): Boolean = version in 0..1

        override fun readBody(reader: DataReader, version: Int): PurchaseDaySelectionStep {
            // Order mirrors writeBody. Message and caption go through the char-string calls, which
            // carry the nullable values.
            val s = PurchaseDaySelectionStep(
                contextId = reader.readString(),
                analyticKey = reader.readString(),
                detail = reader.readString(),
                buttonText = reader.readString(),
                message = reader.readCharString(),
                allowedDates = reader.readNullableList(Serializer.LONG),
                selectedDate = reader.readLong(),
                caption = reader.readCharString()
            )

            return s
        }

        override fun writeBody(value: PurchaseDaySelectionStep, writer: DataWriter) {
            writer.writeString(value.contextId)
            writer.writeString(value.analyticKey)
            writer.writeString(value.detail)
            writer.writeString(value.buttonText)
            writer.writeCharString(value.message)
            // A null list is written as a null marker, so a step that accepts any day still
            // accepts any day after a parcel round trip.
            writer.writeNullableCollection(value.allowedDates, BasicSerializers.LONG)
            writer.writeLong(value.selectedDate)
            writer.writeCharString(value.caption)
        }
    }

    companion object {

        /**
         * A single instance is shared by writeToParcel and CREATOR, so writing and reading always
         * use the same layout.
         */
        private val serializer = DaySelectionStepSerializer()

        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseDaySelectionStep> {
            override fun createFromParcel(parcel: Parcel): PurchaseDaySelectionStep {
                return ParcelCodecReader.read(parcel, serializer) as PurchaseDaySelectionStep
            }

            override fun newArray(size: Int): Array<PurchaseDaySelectionStep?> {
                return arrayOfNulls(size)
            }
        }
    }

}
