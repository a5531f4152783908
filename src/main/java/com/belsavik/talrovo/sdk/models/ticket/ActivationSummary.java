/*
 * Immutable record of a ticket's activation state: activations used and allowed, a duration, three
 * dates, a disclaimer and an implicit-activation flag. Instances come from either the public
 * constructor or builder(), which returns an ActivationSummaryBuilder from the jobs package. The
 * Date arguments are stored and returned as the same instances, with no copy taken here. equals
 * and hashCode use all eight fields.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationSummaryBuilder;
import com.belsavik.talrovo.sdk.models.common.TextBlock;

import java.util.Date;
import java.util.Objects;

public class ActivationSummary {

    private final Integer activationsUsed;
    private final Integer maxActivations;
    private final Integer activationDuration;
    private final Date firstActivated;
    private final Date activationStart;
    private final Date activationEnd;
    private final TextBlock activationDisclaimer;
    /**
     * The constructor fills this field from its final boolean parameter, and
     * isEligibleForImplicitActivation returns it.
     */
    private final boolean eligibleForImplicitActivation;

    public ActivationSummary(
            final Integer activationsUsed,
            final Integer maxActivations,
            final Integer activationDuration,
            final Date firstActivated,
            final Date activationStart,
            final Date activationEnd,
            final TextBlock activationDisclaimer,
            final boolean eligibleForImplicitActivations) {
        this.activationsUsed = activationsUsed;
        this.maxActivations = maxActivations;
        this.activationDuration = activationDuration;
        this.firstActivated = firstActivated;
        this.activationStart = activationStart;
        this.activationEnd = activationEnd;
        this.activationDisclaimer = activationDisclaimer;
        this.eligibleForImplicitActivation = eligibleForImplicitActivations;
    }

    /**
     * Returns a new builder on every call, so builders never share state with each other.
     */
    public static ActivationSummaryBuilder builder() {
        return new ActivationSummaryBuilder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ActivationSummary that = (ActivationSummary) o;
        // activationsUsed and activationDuration are dereferenced on this side and must be
        // non-null. maxActivations, the three dates and the disclaimer may be null. The boolean is
        // compared first and ends the check early on a mismatch.
        return eligibleForImplicitActivation == that.eligibleForImplicitActivation
                && activationsUsed.equals(that.activationsUsed)
                && Objects.equals(maxActivations, that.maxActivations)
                && activationDuration.equals(that.activationDuration)
                && Objects.equals(firstActivated, that.firstActivated)
                && Objects.equals(activationStart, that.activationStart)
                && Objects.equals(activationEnd, that.activationEnd)
                && Objects.equals(activationDisclaimer, that.activationDisclaimer);
    }

    public TextBlock getActivationDisclaimer() {
        return activationDisclaimer;
    }

    public Integer getActivationDuration() {
        return activationDuration;
    }

    public Date getActivationEnd() {
        return activationEnd;
    }

    public Date getActivationStart() {
        return activationStart;
    }

    public Integer getActivationsUsed() {
        return activationsUsed;
    }

    public Date getFirstActivated() {
        return firstActivated;
    }

    public Integer getMaxActivations() {
        return maxActivations;
    }

    @Override
    public int hashCode() {
        // Covers the same eight fields as equals, so equal summaries produce equal hash codes even
        // when the nullable fields are null.
        return Objects.hash(
                activationsUsed,
                maxActivations,
                activationDuration,
                firstActivated,
                activationStart,
                activationEnd,
                activationDisclaimer,
                eligibleForImplicitActivation);
    }

    public boolean isEligibleForImplicitActivation() {
        return eligibleForImplicitActivation;
    }
}
