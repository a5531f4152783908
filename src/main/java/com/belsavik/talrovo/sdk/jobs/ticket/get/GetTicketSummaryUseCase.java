/*
 * Holds a GetTicketJob and a TicketSummaryFactory supplied at construction, and declares no
 * methods that use them.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

public class GetTicketSummaryUseCase {

    private final GetTicketJob getTicketJob;
    private final TicketSummaryFactory ticketSummaryFactory;

    public GetTicketSummaryUseCase(GetTicketJob getTicketJob, TicketSummaryFactory ticketSummaryFactory) {
        this.getTicketJob = getTicketJob;
        this.ticketSummaryFactory = ticketSummaryFactory;
    }
}
