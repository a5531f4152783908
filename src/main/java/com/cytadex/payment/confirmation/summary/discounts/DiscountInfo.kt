/*
 * Carries a summary's discounts and their context id across a Parcel by hand, without using
 * Discount's own Parcelable form. After the context id and a count, each discount is written as
 * its id, its name and a 1/0 flag, and the creator reads the same sequence back.
 */
package com.cytadex.payment.confirmation.summary.discounts

import android.os.Parcel
import android.os.Parcelable

/**
 * The discounts given on a payment summary and the id of the discount context they belong to;
 * later payment requests send that id back.
 */
data class DiscountInfo(
    @JvmField val discountContextId: String?,
    @JvmField val discounts: List<Discount>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discountContextId)
        // The count comes first so the creator knows how many id/name/flag triples follow; for
        // example, two discounts write 2 and then six values.
        dest.writeInt(discounts.size)
        for (discount in discounts) {
            dest.writeString(discount.id)
            dest.writeString(discount.name)
            dest.writeInt(if (discount.removable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountInfo> = object : Parcelable.Creator<DiscountInfo> {
            override fun createFromParcel(parcel: Parcel): DiscountInfo {
                val discountContextId = parcel.readString()
                // List(n) runs its builder once per index, in order, so each discount's three
                // reads stay together. The !! throws if an id or a name reads back as null.
                val discounts = List(parcel.readInt()) {
                    Discount(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
                }
                return DiscountInfo(discountContextId, discounts)
            }

            override fun newArray(size: Int): Array<DiscountInfo?> = arrayOfNulls(size)
        }
    }
}
