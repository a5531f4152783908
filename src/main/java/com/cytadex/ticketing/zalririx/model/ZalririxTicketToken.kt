/*
 * Defines the sealed family of ticket tokens; the barcode variant carries the encoded data string
 * and its BarcodeFormat, and parcels them string first, then the format as a nested Parcelable.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.barcode.BarcodeFormat

sealed interface ZalririxTicketToken : Parcelable {

    data class ZalririxTicketBarcodeToken(
        val data: String,
        val format: BarcodeFormat,
    ) : ZalririxTicketToken {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(ZalririxTicketBarcodeToken::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(data)
            parcel.writeParcelable(format, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ZalririxTicketBarcodeToken> {
            override fun createFromParcel(parcel: Parcel): ZalririxTicketBarcodeToken {
                return ZalririxTicketBarcodeToken(parcel)
            }

            override fun newArray(size: Int): Array<ZalririxTicketBarcodeToken?> {
                return arrayOfNulls(size)
            }
        }
    }

}
