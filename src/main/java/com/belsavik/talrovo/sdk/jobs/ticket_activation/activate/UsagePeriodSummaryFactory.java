package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;
import com.belsavik.talrovo.sdk.models.ticket_activation.UsagePeriodSummary;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculationResult;

/**
 * Turns a usage period calculation into the UsagePeriodSummary shown in an activation preview.
 * When the ticket expires before the usage period ends, the expiry becomes the end and the
 * activation time the rider gets shrinks by the part cut off.
 */
public class UsagePeriodSummaryFactory {

    private final SafeConversionUtils safeConversionUtils;

    public UsagePeriodSummaryFactory(final SafeConversionUtils safeConversionUtils) {
        this.safeConversionUtils = safeConversionUtils;
    }

    public UsagePeriodSummary create(
            final UsagePeriodCalculationResult result,
            final Long validToTimestamp,
            final Integer activationDurationMinutes) {
        final long minimumActivationDuration =
                activationDurationMinutes == null ? 0L : activationDurationMinutes * 60_000L;
        final boolean truncatedByExpiry =
                validToTimestamp != null && validToTimestamp < result.usagePeriodEnd;
        final long end = truncatedByExpiry ? validToTimestamp : result.usagePeriodEnd;
        final long effectiveDuration =
                Math.max(0L, minimumActivationDuration - (result.usagePeriodEnd - end));
        return new UsagePeriodSummary(
                safeConversionUtils.getSafeDateFromTimestamp(end),
                effectiveDuration,
                minimumActivationDuration,
                truncatedByExpiry);
    }
}
