/*
 * Works out a ticket's current state from the persisted state, the clock, the validity period,
 * activation counts and window, the usage period and the fare blocks. apply runs these checks in a
 * fixed order and returns at the first one that matches, so the order decides which state wins
 * when several conditions hold. Each call reads the current time once and uses that value for
 * every check. A failure from the usage period job is logged and reported as UNKNOWN.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.state;

import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.ACTIVE;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.BEFORE_VP;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.EXPIRED;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.LIVE;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.LIVE_UNUSABLE;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.UNKNOWN;
import static com.belsavik.talrovo.sdk.internal.models.ticket.TicketState.USED;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksMatcherJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.List;

public class GetTicketStateFunction {

    /**
     * Supplies the current time in the same milliseconds unit as the ticket timestamps it is
     * compared against.
     */
    private final CurrentTimeProvider currentTimeProvider;
    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final ErrorLogger errorLogger;
    private final FareBlocksMatcherJob fareBlocksMatcherJob;

    public GetTicketStateFunction(
            CurrentTimeProvider currentTimeProvider,
            UsagePeriodProcessorJob usagePeriodProcessorJob,
            ErrorLogger errorLogger,
            FareBlocksMatcherJob fareBlocksMatcherJob) {
        this.currentTimeProvider = currentTimeProvider;
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.errorLogger = errorLogger;
        this.fareBlocksMatcherJob = fareBlocksMatcherJob;
    }

    /**
     * Uses transport modes as the fare block list only when fare blocks are null; an empty fare
     * block list is returned as it is.
     */
    private List<Integer> getFareBlocks(final Ticket internalTicket) {
        final List<Integer> fareBlocks = internalTicket.getFareBlocks();
        if (fareBlocks != null) {
            return fareBlocks;
        } else {
            return internalTicket.getTransportModes();
        }
    }

    /**
     * Opens the activation window two minutes (120000 ms) early, so a start of 1,000,000 gives
     * 880,000; returns null when no activation has started.
     */
    private Long getLenientActivationStartTimestamp(final Ticket internalTicket) {
        final Long activationStartTimestamp =
                internalTicket.getActivationDetails().getActivationStartTimestamp();
        if (activationStartTimestamp == null) {
            return null;
        }
        return activationStartTimestamp - 120000L;
    }

    /**
     * The two-minute leeway on valid-from applies only once the ticket has an activation start;
     * without one the raw valid-from is returned.
     */
    private Long getLenientValidFromTimestamp(final Ticket internalTicket) {
        final Long activationStartTimestamp =
                internalTicket.getActivationDetails().getActivationStartTimestamp();
        final Long validFromTimestamp = internalTicket.getValidityPeriod().getValidFromTimestamp();

        if (activationStartTimestamp == null) {
            return validFromTimestamp;
        }

        // Subtract two minutes from the valid from timestamp
        return validFromTimestamp - 120000L;
    }

    private boolean hasActivations(final Ticket internalTicket) {
        return internalTicket.getActivationDetails().getActivations() > 0;
    }

    /**
     * Counts as exceeded only when activations are strictly above the maximum, for example 3 of 2;
     * a null maximum means no limit, so it is never exceeded.
     */
    private boolean isMaxActivationsExceeded(final Ticket internalTicket) {
        final Integer activations = internalTicket.getActivationDetails().getActivations();
        final Integer maxActivations = internalTicket.getActivationDetails().getMaxActivations();
        if (maxActivations == null) {
            return false;
        }
        return activations > maxActivations;
    }

    /**
     * Unlike the exceeded check, equality counts here, so 2 of 2 is reached but not exceeded.
     */
    private boolean isMaxActivationsReached(final Ticket internalTicket) {
        final Integer activations = internalTicket.getActivationDetails().getActivations();
        final Integer maxActivations = internalTicket.getActivationDetails().getMaxActivations();
        if (maxActivations == null) {
            return false;
        }
        return activations >= maxActivations;
    }

    /**
     * The window is half-open, from lenient start inclusive to end exclusive; a null start yields
     * false, so a ticket never activated can't be ACTIVE.
     */
    private boolean isWithinActivationWindow(
            final long currentTimestamp, final Ticket internalTicket) {
        final Long lenientActivationStartTimestamp = getLenientActivationStartTimestamp(internalTicket);
        final Long activationWindowEndTimestamp =
                internalTicket.getActivationDetails().getActivationEndTimestamp();
        return lenientActivationStartTimestamp != null
                && currentTimestamp >= lenientActivationStartTimestamp
                && currentTimestamp < activationWindowEndTimestamp;
    }

    public TicketState apply(final Ticket internalTicket) {
        final TicketState persistedTicketState = internalTicket.getState();
        // Finalized and UNKNOWN states are returned before the clock is read, so no later check
        // can change them.
        if (persistedTicketState.isFinalized() || persistedTicketState == UNKNOWN) {
            return persistedTicketState;
        }
        final long currentTimestamp = currentTimeProvider.provide();
        final long lenientValidFromTimestamp = getLenientValidFromTimestamp(internalTicket);
        // Before the lenient validity start, a ticket whose activations are all used up is already
        // USED rather than BEFORE_VP.
        if (currentTimestamp < lenientValidFromTimestamp) {
            if (isMaxActivationsReached(internalTicket)) {
                return USED;
            }
            return BEFORE_VP;
        }
        final long validToTimestamp = internalTicket.getValidityPeriod().getValidToTimestamp();
        // Valid-to is exclusive; at or after it, a ticket activated at least once is USED and one
        // never activated is EXPIRED.
        if (currentTimestamp >= validToTimestamp) {
            if (hasActivations(internalTicket)) {
                return USED;
            }
            return EXPIRED;
        }

        if (isMaxActivationsExceeded(internalTicket)) {
            // If there are any activations beyond the max allowed, the ticket is invalid.
            return USED;
        }

        // This check comes before the max-reached check, so a ticket at 1 of 1 activations is
        // ACTIVE inside its window and only becomes USED once the window ends.
        if (isWithinActivationWindow(currentTimestamp, internalTicket)) {
            // enforce the activation window
            return ACTIVE;
        }

        if (isMaxActivationsReached(internalTicket)) {
            return USED;
        }

        // The usage period job runs only for tickets that are in validity, not active, and still
        // have activations left.
        final JobResult<UsagePeriodInfo> usagePeriodInfoJobResult =
                usagePeriodProcessorJob.execute(internalTicket);
        if (usagePeriodInfoJobResult.hasFailed()) {
            errorLogger.logSDKError(usagePeriodInfoJobResult.getFailure());
            return UNKNOWN;
        }

        final UsagePeriodInfo usagePeriodInfo = usagePeriodInfoJobResult.getSuccess();
        // Outside its usage period, a ticket that was ever activated is USED; one never activated
        // is LIVE_UNUSABLE.
        if (usagePeriodInfo.isUsagePeriodTicket() && !usagePeriodInfo.isInUsagePeriod()) {
            if (hasActivations(internalTicket)) {
                return USED;
            }
            return LIVE_UNUSABLE;
        }

        // make sure that the ticket's fare blocks allow use at the current time
        List<Integer> fareBlocks = getFareBlocks(internalTicket);
        // Fare block matching is the last check, so LIVE is returned only when every earlier check
        // passed and the current time falls within the ticket's fare blocks.
        if (!fareBlocksMatcherJob.isTicketInFareBlocks(fareBlocks, currentTimestamp)) {
            return LIVE_UNUSABLE;
        }

        return LIVE;
    }
}
