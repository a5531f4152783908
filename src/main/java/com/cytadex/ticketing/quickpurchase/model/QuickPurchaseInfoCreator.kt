/*
 * Rebuilds QuickPurchaseInfo from the layout QuickPurchaseInfo.writeToParcel produces: an item
 * count, that many items read inline, then a flag where 0 means no disclaimer.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable

class QuickPurchaseInfoCreator : Parcelable.Creator<QuickPurchaseInfo> {

    override fun newArray(size: Int): Array<QuickPurchaseInfo?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): QuickPurchaseInfo {
        val pricingItemsSize = parcel.readInt()

        // The list is preallocated to the written count. A count of zero gives an empty list and
        // skips the loop.
        val pricingItems = ArrayList<QuickPurchaseItem>(pricingItemsSize)
        for (i in 0 until pricingItemsSize) {
            pricingItems += QuickPurchaseItem.CREATOR.createFromParcel(parcel)
        }

        return QuickPurchaseInfo(
            pricingItems,
            if (parcel.readInt() == 0) null else QuickPurchaseDisclaimer.CREATOR.createFromParcel(parcel)
        )
    }
}
