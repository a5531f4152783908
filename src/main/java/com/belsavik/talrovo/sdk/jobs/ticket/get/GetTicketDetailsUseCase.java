/*
 * Holds a ticket fetch job, the API entitlements and a ticket details factory, all passed in
 * through the constructor, and has no methods that use them.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class GetTicketDetailsUseCase {

    private final GetTicketJob getTicketJob;
    private final ApiEntitlements apiEntitlements;
    private final TicketDetailsFactory ticketDetailsFactory;

    public GetTicketDetailsUseCase(
        final GetTicketJob getTicketJob,
        final ApiEntitlements apiEntitlements,
        final TicketDetailsFactory ticketDetailsFactory) {
        this.getTicketJob = getTicketJob;
        this.apiEntitlements = apiEntitlements;
        this.ticketDetailsFactory = ticketDetailsFactory;
    }

}
