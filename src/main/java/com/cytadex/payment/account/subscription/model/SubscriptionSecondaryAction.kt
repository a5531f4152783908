/*
 * Lists the secondary actions offered for a subscription, each tied to a string resource id, and
 * parcels each one by its constant name.
 */
package com.cytadex.payment.account.subscription.model

import android.os.Parcel
import android.os.Parcelable
import app.resources.StringIds

enum class SubscriptionSecondaryAction(
    val textResId: Int
) : Parcelable {
    CANCEL_SUBSCRIPTION(StringIds.payment_subscription_cancel);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the name rather than the ordinal keeps parcels readable after the constants are
     * reordered. Renaming a constant makes valueOf throw IllegalArgumentException for parcels that
     * hold the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    /** A [Creator] implementation that creates [SubscriptionSecondaryAction] objects.  */
    class ParcelCreator : Parcelable.Creator<SubscriptionSecondaryAction> {
        override fun createFromParcel(parcel: Parcel): SubscriptionSecondaryAction = SubscriptionSecondaryAction.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<SubscriptionSecondaryAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionSecondaryAction> = ParcelCreator()
    }
}
