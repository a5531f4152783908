/*
 * Groups the list of quick purchase items with an optional disclaimer, and carries the group
 * across parcels and through the versioned serializer. For parcels it writes an item count, then
 * each item, then a 0 or 1 flag before the disclaimer. QuickPurchaseInfoCreator reads that same
 * layout back, so the two must change together.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The quick purchase items and an optional disclaimer.
 *
 */
class QuickPurchaseInfo(
    @JvmField public val purchaseItems: List<QuickPurchaseItem>,
    @JvmField public val disclaimer: QuickPurchaseDisclaimer?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Items are written inline through each item's own writeToParcel rather than
        // writeParcelable, so no class name is stored and the creator must already know the type;
        // the count tells it how many to read. For example, two items and a disclaimer give: 2,
        // item, item, 1, disclaimer.
        dest.writeInt(purchaseItems.size)

        purchaseItems.forEach { it.writeToParcel(dest, flags) }

        // The flag lets the reader tell whether disclaimer fields follow; 0 means nothing more is
        // written.
        if (disclaimer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            disclaimer.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String = "QuickPurchaseInfo(purchaseItems=$purchaseItems, disclaimer=$disclaimer)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickPurchaseInfo) return false

        if (purchaseItems != other.purchaseItems) return false
        if (disclaimer != other.disclaimer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = purchaseItems.hashCode()
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        return result
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<QuickPurchaseInfo> = QuickPurchaseInfoCreator()

        @JvmField
        public val adapter: QuickPurchaseInfoAdapter =
            QuickPurchaseInfoAdapter(0, QuickPurchaseInfo::class.java)
    }
}
