/*
 * Copies a ticket's internal activation details field by field into a new public ActivationSummary
 * through its builder, passing each of the three timestamps through SafeConversionUtils to get a
 * Date.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;

/**
 * Turns a ticket's internal activation details into the public ActivationSummary, its
 * timestamps into Dates (null stays null).
 */
public class ActivationSummaryFactory {

    private final SafeConversionUtils safeConversionUtils;

    public ActivationSummaryFactory(final SafeConversionUtils safeConversionUtils) {
        this.safeConversionUtils = safeConversionUtils;
    }

    /**
     * activationDetails must not be null, since each field is read from it directly; the duration
     * is copied as its minutes value without conversion, and the counts and disclaimer are copied
     * as they are.
     */
    public ActivationSummary create(final ActivationDetails activationDetails) {
        return ActivationSummary.builder()
                .activationsUsed(activationDetails.getActivations())
                .maxActivations(activationDetails.getMaxActivations())
                .activationDuration(activationDetails.getActivationDurationMinutes())
                .firstActivated(safeConversionUtils.getSafeDateFromTimestamp(
                        activationDetails.getFirstActivationTimestamp()))
                .activationStart(safeConversionUtils.getSafeDateFromTimestamp(
                        activationDetails.getActivationStartTimestamp()))
                .activationEnd(safeConversionUtils.getSafeDateFromTimestamp(
                        activationDetails.getActivationEndTimestamp()))
                .disclaimer(activationDetails.getActivationDisclaimer())
                .eligibleForImplicitActivation(activationDetails.isImplicitActivation())
                .build();
    }
}
