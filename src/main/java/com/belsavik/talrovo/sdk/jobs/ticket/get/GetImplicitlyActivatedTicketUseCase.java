/*
 * Fetches a ticket and, when it is LIVE with implicit activation enabled and a positive activation
 * count, activates it and fetches it again so the caller sees the state after activation. A
 * failure of the first fetch is returned directly, and if activation fails, the ticket from the
 * first fetch is returned as a success. The Factory binds the shared jobs and creates one use case
 * per ticket id.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob;

public class GetImplicitlyActivatedTicketUseCase implements UseCase<Ticket> {
    private final ActivateTicketJob activateTicketJob;
    private final GetTicketJob getTicketJob;
    private final String ticketId;

    public static class Factory {
        private final ActivateTicketJob activateTicketJob;
        private final GetTicketJob getTicketJob;

        public Factory(GetTicketJob getTicketJob, ActivateTicketJob activateTicketJob) {
            this.getTicketJob = getTicketJob;
            this.activateTicketJob = activateTicketJob;
        }

        public GetImplicitlyActivatedTicketUseCase create(String localRawTicketId) {
            return new GetImplicitlyActivatedTicketUseCase(this.getTicketJob, this.activateTicketJob, localRawTicketId);
        }
    }

    public GetImplicitlyActivatedTicketUseCase(GetTicketJob getTicketJob, ActivateTicketJob activateTicketJob, String ticketId) {
        this.getTicketJob = getTicketJob;
        this.activateTicketJob = activateTicketJob;
        this.ticketId = ticketId;
    }

    /**
     * Example: implicit activation on with 1 activation passes, while 0 activations, or implicit
     * activation off, fails.
     */
    private boolean eligibleForImplicitActivation(ActivationDetails activationDetails) {
        return activationDetails.isImplicitActivation() && activationDetails.getActivations().intValue() > 0;
    }

    /**
     * State is checked first, so activation details are read only for LIVE tickets.
     */
    private boolean shouldImplicitlyActivateTicket(Ticket ticket) {
        return ticket.getState() == TicketState.LIVE && eligibleForImplicitActivation(ticket.getActivationDetails());
    }

    @Override // com.belsavik.talrovo.sdk.jobs.UseCase
    public JobResult<Ticket> execute() {
        JobResult<Ticket> getTicketJobResult = this.getTicketJob.execute(this.ticketId);
        if (getTicketJobResult.hasFailed()) {
            return getTicketJobResult;
        }
        if (!shouldImplicitlyActivateTicket(getTicketJobResult.getSuccess())) {
            return getTicketJobResult;
        }
        JobResult<?> activateTicketResult = this.activateTicketJob.execute(this.ticketId);
        if (activateTicketResult.hasFailed()) {
            // Activation failure is not reported, and the caller receives the earlier ticket,
            // fetched before any activation.
            return getTicketJobResult;
        }
        // Reload the ticket so the result reflects the activation
        return this.getTicketJob.execute(this.ticketId);
    }
}
