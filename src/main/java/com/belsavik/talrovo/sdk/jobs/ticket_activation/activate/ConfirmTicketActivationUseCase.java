/*
 * Confirms an activation in three steps: it checks the ticket-details entitlement, reads the
 * ticket named by the preview through GetTicketJob, and only when both pass hands the ticket id to
 * ActivateTicketJob, whose result it returns as is. The Factory holds the three shared jobs and
 * makes one use case per preview. The use case itself keeps only the preview and a reference back
 * to its Factory.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationPreview;

/**
 * Activates the ticket of a preview that RequestTicketActivationPreviewUseCase returned, for host
 * apps that show tickets through the ticket-details API; without that entitlement it refuses with
 * CODE_ENTITLEMENT_REQUIRED.
 */
public class ConfirmTicketActivationUseCase implements UseCase<Void> {

    private final Factory factory;
    private final TicketActivationPreview ticketActivationPreview;

    private ConfirmTicketActivationUseCase(
            final Factory factory, final TicketActivationPreview ticketActivationPreview) {
        this.factory = factory;
        this.ticketActivationPreview = ticketActivationPreview;
    }

    @Override
    public JobResult<Void> execute() {
        // The entitlement is checked before anything is read, so an app without it never reaches
        // the ticket read or the activation job.
        if (!factory.apiEntitlements.hasTicketDetails()) {
            return new JobResult<>(null, new ActivationError(ActivationError.CODE_ENTITLEMENT_REQUIRED,
                    "This API requires the ticket-details entitlement", null));
        }
        final String ticketId = ticketActivationPreview.getTicketId();
        // The ticket is read only to prove that it can still be read. Its value is not used, and
        // the activation job is given the id again.
        final JobResult<Ticket> ticketResult = factory.getTicketJob.execute(ticketId);
        if (ticketResult.hasFailed()) {
            // The read failure is kept as the cause inside the activation error, so the caller
            // sees CODE_INVALID_TICKET rather than the underlying read error.
            return new JobResult<>(null, new ActivationError(ActivationError.CODE_INVALID_TICKET,
                    "The ticket cannot be read", ticketResult.getFailure()));
        }
        return factory.activateTicketJob.execute(ticketId);
    }

    public static class Factory {

        private final ApiEntitlements apiEntitlements;
        private final ActivateTicketJob activateTicketJob;
        private final GetTicketJob getTicketJob;

        public Factory(
                final ApiEntitlements apiEntitlements,
                final ActivateTicketJob activateTicketJob,
                final GetTicketJob getTicketJob) {
            this.apiEntitlements = apiEntitlements;
            this.activateTicketJob = activateTicketJob;
            this.getTicketJob = getTicketJob;
        }

        public ConfirmTicketActivationUseCase create(final TicketActivationPreview ticketActivationPreview) {
            return new ConfirmTicketActivationUseCase(this, ticketActivationPreview);
        }
    }
}
