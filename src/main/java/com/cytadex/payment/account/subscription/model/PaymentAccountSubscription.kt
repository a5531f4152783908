/*
 * Holds the display data for one payment account subscription and writes it into, and reads it
 * back from, an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the
 * fields in exactly the same order. Nullable values that are neither strings nor Parcelables are
 * preceded by an int flag: 1 means present and 0 means null. Progress and secondary actions are
 * written inline by their own writeToParcel and read back through their CREATOR fields. The
 * companion CREATOR is the static field Android looks up to rebuild instances.
 */
package com.cytadex.payment.account.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.InfoBoxData
import com.cytadex.util.PriceInfo

data class PaymentAccountSubscription(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val priceInfo: PriceInfo?,
    val progress: PaymentAccountSubscriptionProgress?,
    val infoBoxData: InfoBoxData?,
    val detailsHtml: String?,
    val startTime: Long?,
    val secondaryActions: List<SubscriptionSecondaryAction>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format, so a new field must be added at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeParcelable(priceInfo, flags)
        // Progress is written inline with no null marker of its own, so the flag tells the reader
        // whether its three values follow.
        if (progress != null) {
            dest.writeInt(1)
            progress.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(infoBoxData, flags)
        dest.writeString(detailsHtml)
        // writeLong cannot take null, so a null startTime writes only the 0 flag and no long.
        if (startTime != null) {
            dest.writeInt(1)
            dest.writeLong(startTime)
        } else {
            dest.writeInt(0)
        }
        // The list is written as a flag, a count, then each item, so [CANCEL_SUBSCRIPTION] writes
        // 1, 1 and then the constant name. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        if (secondaryActions != null) {
            dest.writeInt(1)
            dest.writeInt(secondaryActions.size)
            secondaryActions.forEach { secondaryAction -> secondaryAction.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    /** A [Creator] implementation that creates [PaymentAccountSubscription] objects.  */
    class ParcelCreator : Parcelable.Creator<PaymentAccountSubscription> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountSubscription {
            // id is required, so a null string in the parcel throws NullPointerException here.
            val id = parcel.readString()!!
            val title = parcel.readString()
            val subtitle = parcel.readString()
            // This class's loader is used to resolve the concrete PriceInfo class stored in the
            // parcel.
            val priceInfo: PriceInfo? = parcel.readParcelable(PaymentAccountSubscription::class.java.classLoader)
            var progress: PaymentAccountSubscriptionProgress? = null
            if (parcel.readInt() != 0) {
                progress = PaymentAccountSubscriptionProgress.CREATOR.createFromParcel(parcel)
            }
            val infoBoxData: InfoBoxData? = parcel.readParcelable(PaymentAccountSubscription::class.java.classLoader)
            val detailsHtml = parcel.readString()
            var startTime: Long? = null
            if (parcel.readInt() != 0) {
                startTime = parcel.readLong()
            }
            var secondaryActions: ArrayList<SubscriptionSecondaryAction>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized to the count read just before, and exactly that many items
                // are consumed from the parcel.
                secondaryActions = ArrayList<SubscriptionSecondaryAction>(size).apply {
                    for (i in 0 until size) {
                        val secondaryAction = SubscriptionSecondaryAction.CREATOR.createFromParcel(parcel)
                        add(secondaryAction)
                    }
                }
            }
            return PaymentAccountSubscription(id, title, subtitle, priceInfo, progress, infoBoxData, detailsHtml, startTime, secondaryActions)
        }

        override fun newArray(size: Int): Array<PaymentAccountSubscription?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccountSubscription> = ParcelCreator()
    }
}
