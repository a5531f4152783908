package com.belsavik.talrovo.sdk.internal.generators;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;

/**
 * Works out the state of one ticket whenever a shown ticket asks for it, as time moves it on.
 */
public class TicketStateGenerator {

    private final GetTicketStateFunction getTicketStateFunction;
    private final Ticket ticket;

    public TicketStateGenerator(final GetTicketStateFunction getTicketStateFunction, final Ticket ticket) {
        this.getTicketStateFunction = getTicketStateFunction;
        this.ticket = ticket;
    }
}
