/*
 * Converts a list of tickets into wallet summaries using TicketSummaryFactory.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.ArrayList;
import java.util.List;

public class GetTicketSummaryListJob {

    private final TicketSummaryFactory ticketSummaryFactory;

    public GetTicketSummaryListJob(TicketSummaryFactory ticketSummaryFactory) {
        this.ticketSummaryFactory = ticketSummaryFactory;
    }

    /**
     * Returns summaries in input order, and an empty input gives an empty list. The first ticket
     * the factory rejects fails the whole call with CODE_MISSING_FIELD and the exception's
     * message, and no partial list is returned.
     */
    public JobResult<List<TicketSummary>> execute(List<Ticket> tickets) {
        try {
            List<TicketSummary> ticketSummaries = new ArrayList<>();
            for (Ticket ticket : tickets) {
                TicketSummary ticketSummary = ticketSummaryFactory.convert(ticket);
                ticketSummaries.add(ticketSummary);
            }
            return new JobResult<>(ticketSummaries, null);
        } catch (TicketSummaryBuilderException ex) {
            final Error ticketAccessError = new TicketAccessError(
                    TicketAccessError.CODE_MISSING_FIELD,
                    ex.getLocalizedMessage()
            );
            return new JobResult<>(null, ticketAccessError);
        }
    }
}
