/*
 * Rebuilds a QuickPurchaseDisclaimer from a parcel by reading icon, title, subtitle and action
 * text in the order QuickPurchaseDisclaimer.writeToParcel writes them. A null action text throws
 * NullPointerException.
 */
package com.cytadex.ticketing.quickpurchase.model

import android.os.Parcel
import android.os.Parcelable

class QuickPurchaseDisclaimerCreator : Parcelable.Creator<QuickPurchaseDisclaimer> {

    override fun newArray(size: Int): Array<QuickPurchaseDisclaimer?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): QuickPurchaseDisclaimer {
        return QuickPurchaseDisclaimer(
            parcel.readParcelable(QuickPurchaseDisclaimer::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!
        )
    }
}
