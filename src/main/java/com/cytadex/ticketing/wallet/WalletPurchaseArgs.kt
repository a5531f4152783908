/*
 * Holds the three values a wallet purchase entry needs, with equality, hashing and copy generated
 * from them.
 */
package com.cytadex.ticketing.wallet

import ticketing.capability.TicketingAgencyCapabilityUi as CapabilityUi
import com.cytadex.ticketing.purchase.PurchaseIntent

public data class WalletPurchaseArgs(
    val capabilityUi: CapabilityUi,
    val purchaseIntent: PurchaseIntent,
    val clickAnalyticsType: String
) {

    /**
     * The printed name differs from the class name, so logs show WalletTicketingPurchaseListItem.
     */
    override fun toString(): String {
        return "WalletTicketingPurchaseListItem(" +
                "capabilityUi=$capabilityUi, " +
                "purchaseIntent=$purchaseIntent, " +
                "clickAnalyticsType=$clickAnalyticsType)"
    }
}
