/*
 * Contract for views that can render a single Ticket.
 */
package com.cytadex.ticketing.ticket;

import androidx.annotation.NonNull;

public interface TicketDisplay {
    void setTicket(@NonNull Ticket ticket);
}
