package com.zalririx.sdk.api.services.tracking.domain

/**
 * Extra details a ticket carries besides its travel token.
 */
interface AdditionalInfo {
    /**
     * No extra details.
     */
    interface Empty : AdditionalInfo

    /**
     * A short code the traveller can read out.
     */
    interface StringCode : AdditionalInfo {
        val shortCode: String
    }

    /**
     * The ticket number and SMS codes of an SNCB ticket.
     */
    interface Sncb : AdditionalInfo {
        val ticketNumber: String
        val shortSmsCode: String
        val longSmsCode: String
    }

    /**
     * The codes of a Nova public transport ticket.
     */
    interface NovaPt : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
        val reference: String
    }

    /**
     * The ticket id of a Nova ticket.
     */
    interface Nova : AdditionalInfo {
        val novaTicketId: String
    }
}
