package com.belsavik.talrovo.sdk.jobs.ticket.filter;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.List;

/**
 * Turns a list of tickets into the ones a list shows, in the order it shows them.
 */
public abstract class TicketFilteringFunction {

    public abstract List<Ticket> apply(List<Ticket> tickets);
}
