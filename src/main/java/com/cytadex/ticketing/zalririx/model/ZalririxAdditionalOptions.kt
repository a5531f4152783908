/*
 * Parcels a class level together with an optional discount. writeToParcel writes the class level's
 * name first and the discount second, and the creator reads them back in that same order, so the
 * two sides must change together.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo

/**
 * Represents additional options for ZalriRix journey.
 */
data class ZalririxAdditionalOptions(val classLevel: ZalririxClassLevel, val discountInfo: DiscountInfo?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        classLevel.writeToParcel(dest, flags)
        // writeParcelable accepts null and readParcelable then returns null, so a missing discount
        // survives the round trip.
        dest.writeParcelable(discountInfo, flags)
    }

    class ZalririxAdditionalOptionsParcelCreator : Parcelable.Creator<ZalririxAdditionalOptions> {
        override fun createFromParcel(parcel: Parcel): ZalririxAdditionalOptions {
            return ZalririxAdditionalOptions(
                ZalririxClassLevel.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ZalririxAdditionalOptions::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ZalririxAdditionalOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalririxAdditionalOptions> = ZalririxAdditionalOptionsParcelCreator()
    }
}
