package com.cytadex.ticketing.ticket;

/**
 * The extra data that the ticketing server sends beside a ticket; the ticket converter looks it up
 * per ticket and the ticket carries it on.
 */
public final class TicketExtras {
}
