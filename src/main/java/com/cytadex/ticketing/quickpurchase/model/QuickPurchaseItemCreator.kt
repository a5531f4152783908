/*
 * Rebuilds a QuickPurchaseItem from a parcel in the order QuickPurchaseItem.writeToParcel writes
 * it. Icon and price are read as parcelables with this class's class loader, and a null id throws
 * NullPointerException.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable

class QuickPurchaseItemCreator : Parcelable.Creator<QuickPurchaseItem> {

    override fun newArray(size: Int): Array<QuickPurchaseItem?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): QuickPurchaseItem {
        return QuickPurchaseItem(
            parcel.readString()!!, // id
            parcel.readParcelable(QuickPurchaseItem::class.java.classLoader),
            parcel.readString(), // title
            parcel.readString(), // subtitle
            parcel.readString(), // origin
            parcel.readString(), // destination
            parcel.readParcelable(QuickPurchaseItem::class.java.classLoader)
        )
    }
}
