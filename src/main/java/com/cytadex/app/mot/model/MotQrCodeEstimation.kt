/*
 * Bundles a predicted line, a list of QR code strings and a source string into a parcelable data
 * class.
 */
package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.mot.purchase.model.MotQrCodeLinePrediction

data class MotQrCodeEstimation(
    val estimatedLine: MotQrCodeLinePrediction,
    val qrCodes: List<String>,
    val source: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(estimatedLine, flags)
        // writeStringList pairs with createStringArrayList below, so the list comes back as an
        // ArrayList in the same order, and an empty list comes back empty.
        dest.writeStringList(qrCodes)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotQrCodeEstimation> = QrCodeEstimationCreator()
    }

    class QrCodeEstimationCreator : Parcelable.Creator<MotQrCodeEstimation> {
        /**
         * Named arguments tie each read to its field, but the reads still have to run in write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): MotQrCodeEstimation {
            return MotQrCodeEstimation(
                estimatedLine = parcel.readParcelable(MotQrCodeEstimation::class.java.classLoader)!!,
                qrCodes = parcel.createStringArrayList()!!,
                source = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MotQrCodeEstimation?> = arrayOfNulls(size)
    }
}
