/*
 * Builds a preview in a fixed order: read the ticket, refuse it if the predicate finds no
 * activation left, calculate its usage period, then combine the activation summary and an optional
 * usage period summary into a TicketActivationPreview. Each step stops at the first failure and
 * returns it, building nothing further. The Factory holds the shared jobs and factories and
 * creates one use case per ticket id, which the use case keeps along with a reference back to the
 * Factory.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.GetUsagePeriodCalculationResultJob;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationPreview;
import com.belsavik.talrovo.sdk.models.ticket_activation.UsagePeriodSummary;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculationResult;

/**
 * Builds the preview of activating one ticket, which confirmTicketActivation later takes. A ticket
 * with no activation left is refused; a ticket without a usage period gets no usage period summary.
 */
public class RequestTicketActivationPreviewUseCase implements UseCase<TicketActivationPreview> {

    private final Factory factory;
    private final String ticketId;

    private RequestTicketActivationPreviewUseCase(final Factory factory, final String ticketId) {
        this.factory = factory;
        this.ticketId = ticketId;
    }

    @Override
    public JobResult<TicketActivationPreview> execute() {
        final JobResult<Ticket> ticketResult = factory.getTicketJob.execute(ticketId);
        if (ticketResult.hasFailed()) {
            // A failed read is passed through unchanged, whereas the confirm step wraps its read
            // failure in an ActivationError.
            return new JobResult<>(null, ticketResult.getFailure());
        }
        final Ticket ticket = ticketResult.getSuccess();
        final ActivationDetails activationDetails = ticket.getActivationDetails();
        // The activation limit is checked before the usage period is calculated, so a used-up
        // ticket costs no calculation.
        if (!factory.hasRemainingActivationsPredicate.hasRemainingActivations(activationDetails)) {
            return new JobResult<>(null, new ActivationError(
                    ActivationError.CODE_ACTIVATION_LIMIT_EXCEEDED,
                    "The ticket has no activation left", null));
        }

        final JobResult<UsagePeriodCalculationResult> usagePeriodResult =
                factory.getUsagePeriodCalculationResultJob.execute(ticket);
        if (usagePeriodResult.hasFailed()) {
            // A failed calculation is returned as is, and no preview is built.
            return new JobResult<>(null, usagePeriodResult.getFailure());
        }
        UsagePeriodSummary usagePeriodSummary = null;
        // A successful calculation may still carry no result. The preview then holds a null usage
        // period summary instead of failing.
        if (usagePeriodResult.getSuccess() != null) {
            // Passes the ticket's expiry and its activation duration in minutes, so the summary
            // can cut the period at expiry. For example, a 90-minute duration whose period ends 30
            // minutes after expiry becomes 5,400,000 − 1,800,000 ms, which is 60 minutes.
            usagePeriodSummary = factory.usagePeriodSummaryFactory.create(
                    usagePeriodResult.getSuccess(),
                    ticket.getValidityPeriod().getValidToTimestamp(),
                    activationDetails.getActivationDurationMinutes());
        }

        // The id given to the use case, not one read from the ticket, goes into the preview.
        // ConfirmTicketActivationUseCase later reads it back with getTicketId.
        return new JobResult<>(new TicketActivationPreview(
                ticketId,
                factory.activationSummaryFactory.create(activationDetails),
                usagePeriodSummary), null);
    }

    public static class Factory {

        private final GetTicketJob getTicketJob;
        private final ActivationSummaryFactory activationSummaryFactory;
        private final GetUsagePeriodCalculationResultJob getUsagePeriodCalculationResultJob;
        private final UsagePeriodSummaryFactory usagePeriodSummaryFactory;
        private final ApiEntitlements apiEntitlements;
        private final HasRemainingActivationsPredicate hasRemainingActivationsPredicate;

        public Factory(
                final GetTicketJob getTicketJob,
                final ActivationSummaryFactory activationSummaryFactory,
                final GetUsagePeriodCalculationResultJob getUsagePeriodCalculationResultJob,
                final UsagePeriodSummaryFactory usagePeriodSummaryFactory,
                final ApiEntitlements apiEntitlements,
                final HasRemainingActivationsPredicate hasRemainingActivationsPredicate) {
            this.getTicketJob = getTicketJob;
            this.activationSummaryFactory = activationSummaryFactory;
            this.getUsagePeriodCalculationResultJob = getUsagePeriodCalculationResultJob;
            this.usagePeriodSummaryFactory = usagePeriodSummaryFactory;
            this.apiEntitlements = apiEntitlements;
            this.hasRemainingActivationsPredicate = hasRemainingActivationsPredicate;
        }

        public RequestTicketActivationPreviewUseCase create(final String ticketId) {
            return new RequestTicketActivationPreviewUseCase(this, ticketId);
        }
    }
}
