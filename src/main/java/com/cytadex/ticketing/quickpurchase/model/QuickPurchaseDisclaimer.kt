/*
 * Holds a disclaimer's optional icon, title and subtitle plus its required action text, and moves
 * it two ways: across Android parcels and through the versioned serializer exposed as adapter. For
 * parcels, writeToParcel here pairs with QuickPurchaseDisclaimerCreator, which reads the fields
 * back in the same order. Equality and hashing use all four fields, so two disclaimers with the
 * same content compare equal.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.image.model.Image

/**
 * A disclaimer shown with the quick purchase items.
 *
 */
class QuickPurchaseDisclaimer(
    @JvmField public val icon: Image?,
    @JvmField public val title: String?,
    @JvmField public val subtitle: String?,
    @JvmField public val actionText: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcels carry no field names, so this order must match
     * QuickPurchaseDisclaimerCreator.createFromParcel exactly. Null icon, title or subtitle values
     * are written so that the matching reads return null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(actionText)
    }

    override fun toString(): String = "QuickPurchaseDisclaimer(icon=$icon, title=$title, subtitle=$subtitle, actionText=$actionText)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickPurchaseDisclaimer) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (actionText != other.actionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + actionText.hashCode()
        return result
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<QuickPurchaseDisclaimer> = QuickPurchaseDisclaimerCreator()

        /**
         * Created with version 0, which is also the only version
         * QuickPurchaseDisclaimerAdapter.isSupportedVersion accepts.
         */
        @JvmField
        public val adapter: QuickPurchaseDisclaimerAdapter =
            QuickPurchaseDisclaimerAdapter(0, QuickPurchaseDisclaimer::class.java)
    }
}
