/*
 * Describes one quick purchase entry, with an id plus an optional icon, title, subtitle, origin,
 * destination and price, and can be used wherever a RankedItem is expected. It travels across
 * parcels and through the versioned serializer. writeToParcel pairs with QuickPurchaseItemCreator,
 * which reads the seven fields in the same order, while adapter handles serialized data. Equality
 * and hashing cover all seven fields, so items with equal content compare equal, which
 * QuickPurchaseInfo.equals relies on through list comparison.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable
import app.ticketing.RankedItem
import com.cytadex.image.model.Image
import com.cytadex.util.CurrencyAmount

/**
 * A single item which contains relevant information for the quick purchase.
 */
public class QuickPurchaseItem(
    @JvmField public val id: String,
    @JvmField public val icon: Image?,
    @JvmField public val title: String?,
    @JvmField public val subtitle: String?,
    @JvmField public val origin: String?,
    @JvmField public val destination: String?,
    @JvmField public val price: CurrencyAmount?,
) : Parcelable, RankedItem {

    /**
     * Time and priority are both fixed at -1, so every quick purchase item reports the same values
     * to RankedItem callers.
     */
    override fun getTime(): Long = -1

    override fun getPriority(): Int = -1

    override fun describeContents(): Int = 0

    /**
     * Only id is required. Icon and price go through writeParcelable, which stores the class name
     * so the creator can rebuild them with this class's loader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(icon, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(origin)
        dest.writeString(destination)
        dest.writeParcelable(price, flags)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("QuickPurchaseItem(id=").append(id)
            .append(", icon=").append(icon)
            .append(", title=").append(title)
            .append(", subtitle=").append(subtitle)
            .append(", origin=").append(origin)
            .append(", destination=").append(destination)
            .append(", price=").append(price)
            .append(")")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickPurchaseItem) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination, and null fields contribute 0. An item with only an
     * id therefore hashes to id.hashCode() times 31 to the sixth power, with integer overflow
     * wrapping.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<QuickPurchaseItem> = QuickPurchaseItemCreator()

        @JvmField
        public val adapter: QuickPurchaseItemAdapter =
            QuickPurchaseItemAdapter(0, QuickPurchaseItem::class.java)
    }
}
