/*
 * Collects activation summary values through chained setters, each returning this same builder,
 * then build() passes them all to the ActivationSummary constructor in one call. Fields never set
 * reach the constructor as null, except the implicit-activation flag, which becomes false.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.models.common.TextBlock;
import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;

import java.util.Date;

public class ActivationSummaryBuilder {
    private Integer activationDuration;
    private Date activationEnd;
    private Date activationStart;
    private Integer activationsUsed;
    private TextBlock disclaimer;
    /**
     * Kept as a boxed Boolean so an unset flag stays null until build() turns it into false.
     */
    private Boolean eligibleForImplicitActivation;
    private Date firstActivated;
    private Integer maxActivations;

    public ActivationSummaryBuilder activationDuration(Integer activationDuration) {
        this.activationDuration = activationDuration;
        return this;
    }

    public ActivationSummaryBuilder activationEnd(Date activationEnd) {
        this.activationEnd = activationEnd;
        return this;
    }

    public ActivationSummaryBuilder activationStart(Date activationStart) {
        this.activationStart = activationStart;
        return this;
    }

    public ActivationSummaryBuilder activationsUsed(Integer activationsUsed) {
        this.activationsUsed = activationsUsed;
        return this;
    }

    /**
     * Argument order must match the ActivationSummary constructor: used, max, duration, first
     * activated, start, end, disclaimer, then the flag, where only Boolean.TRUE counts as true.
     */
    public ActivationSummary build() {
        return new ActivationSummary(this.activationsUsed, this.maxActivations, this.activationDuration, this.firstActivated, this.activationStart, this.activationEnd, this.disclaimer, Boolean.TRUE.equals(this.eligibleForImplicitActivation));
    }

    public ActivationSummaryBuilder disclaimer(TextBlock disclaimer) {
        this.disclaimer = disclaimer;
        return this;
    }

    public ActivationSummaryBuilder eligibleForImplicitActivation(boolean eligibleForImplicitActivation) {
        this.eligibleForImplicitActivation = Boolean.valueOf(eligibleForImplicitActivation);
        return this;
    }

    public ActivationSummaryBuilder firstActivated(Date firstActivated) {
        this.firstActivated = firstActivated;
        return this;
    }

    public ActivationSummaryBuilder maxActivations(Integer maxActivations) {
        this.maxActivations = maxActivations;
        return this;
    }
}
