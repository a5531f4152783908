/*
 * Gates the all-ticket-details job behind the ticket-details entitlement: without it, a
 * no-entitlement TicketAccessError is returned and the job never runs, and with it, the job's
 * result is passed through unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import java.util.List;

public class GetAllTicketDetailsUseCase implements UseCase<List<TicketDetails>> {
    private final ApiEntitlements apiEntitlements;
    private final GetAllTicketDetailsJob getAllTicketDetailsJob;

    public GetAllTicketDetailsUseCase(ApiEntitlements apiEntitlements, GetAllTicketDetailsJob getAllTicketDetailsJob) {
        this.apiEntitlements = apiEntitlements;
        this.getAllTicketDetailsJob = getAllTicketDetailsJob;
    }

    @Override // com.belsavik.talrovo.sdk.jobs.UseCase
    public JobResult<List<TicketDetails>> execute() {
        // The entitlement is asked on every execute call, not once at construction.
        if (!this.apiEntitlements.hasTicketDetails()) {
            return new JobResult<>(null, new TicketAccessError(TicketAccessError.CODE_NO_ENTITLEMENT, "This API requires the ticket-details entitlement", null));
        }
        return this.getAllTicketDetailsJob.getAllTicketDetails();
    }
}
