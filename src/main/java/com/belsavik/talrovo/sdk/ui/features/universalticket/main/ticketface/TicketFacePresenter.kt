package com.belsavik.talrovo.sdk.ui.features.universalticket.main.ticketface

import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.CustomTicketDetailsProvider

/**
 * Handles business logic for the ticket face.
 */
class TicketFacePresenter {

    /**
     * @param customTicketDetailsProvider The custom ticket details provider for your tickets. Can be null.
     * @param ticketSummary The current [TicketSummary] for this ticket.
     * @return the custom ticket details, or "{}" if there are none or they are blank.
     */
    fun getCustomTicketDetails(customTicketDetailsProvider: CustomTicketDetailsProvider?,
                               ticketSummary: TicketSummary): String {
        val customTicketDetails = customTicketDetailsProvider?.getCustomDetailsForTicket(ticketSummary)
        // A provider may return an empty or whitespace-only string; both fall back to "{}" so
        // callers always receive a non-blank value.
        return if (customTicketDetails != null && !customTicketDetails.isBlank()) {
            customTicketDetails
        } else {
            "{}"
        }
    }
}
