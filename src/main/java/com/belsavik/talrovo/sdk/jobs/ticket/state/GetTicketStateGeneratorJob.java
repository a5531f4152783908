package com.belsavik.talrovo.sdk.jobs.ticket.state;

import com.belsavik.talrovo.sdk.internal.generators.TicketStateGenerator;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

/**
 * Gives the state generator of a ticket that is shown, over the SDK's ticket state function.
 */
public class GetTicketStateGeneratorJob {

    private final GetTicketStateFunction getTicketStateFunction;

    public GetTicketStateGeneratorJob(final GetTicketStateFunction getTicketStateFunction) {
        this.getTicketStateFunction = getTicketStateFunction;
    }

    public TicketStateGenerator getTicketStateGeneratorWithTicket(final Ticket ticket) {
        return new TicketStateGenerator(getTicketStateFunction, ticket);
    }
}
