package com.cytadex.payment.configuration;

/**
 * What a ticketing agency offers in the wallet; the app's side of the protocol's
 * MVTicketingAgencyCapabilities.
 */
public enum TicketingAgencyCapability {
    TICKETS, STORED_VALUE, PAY_AS_YOU_GO, INTERCITY
}
