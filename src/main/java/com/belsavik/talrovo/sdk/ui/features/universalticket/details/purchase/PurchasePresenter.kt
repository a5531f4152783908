/*
 * Formats a ticket's purchase date for display and accessibility, and decides whether payment card
 * details are present.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.purchase

import android.content.res.Resources
import com.belsavik.talrovo.sdk.R
import java.text.DateFormat
import java.util.Date

class PurchasePresenter(
    val paymentCardInfoList: List<ParcelablePaymentCardInfo>?,
    private val purchaseDate: Date,
    private val resources: Resources
) {
    // An empty list means no payment info; a missing list is treated as having it.
    fun hasPaymentInfo(): Boolean = when {
        // Must precede the all check, which returns true on an empty list.
        paymentCardInfoList?.isEmpty() == true -> false
        // A card with an empty masked number or type reaches else, giving false.
        paymentCardInfoList?.all {
            it.maskedPan.isNotEmpty() && it.paymentCardType.isNotEmpty()
        } == true -> true
        paymentCardInfoList == null -> true
        else -> false
    }

    /**
     * Default locale, medium date, short time.
     */
    fun getPurchaseDate(): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(purchaseDate)

    fun getAccessibilityText(): String = resources.getString(
        R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_purchased_date,
        getPurchaseDate()
    )
}
