/*
 * Computes a ticket's usage period by passing its first-activation time, usage-period
 * specification, the configured time zone and its validity window to a UsagePeriodCalculator, then
 * wraps the outcome in a JobResult. A ticket with an empty specification yields a result with
 * neither success nor failure, and UsagePeriodProcessorJob reads that null success as a ticket
 * without a usage period. Only specification errors from the calculator are caught: they are
 * converted to a generic Error and wrapped in a UsagePeriodError, while other exceptions propagate
 * to the caller.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.usage_period;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.usage_period.UsagePeriodError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodSpecificationException;

import java.util.TimeZone;

import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculationResult;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculator;

public class GetUsagePeriodCalculationResultJob {

    private final UsagePeriodCalculator usagePeriodCalculator;
    private final CurrentTimeProvider currentTimeProvider;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    /**
     * Time zone ID passed to TimeZone.getTimeZone on every call; per the JDK, an unrecognised ID
     * falls back to GMT instead of failing.
     */
    private final String timeZone;

    public GetUsagePeriodCalculationResultJob(
            UsagePeriodCalculator usagePeriodCalculator,
            CurrentTimeProvider currentTimeProvider,
            ExceptionToErrorConverter exceptionToErrorConverter,
            String timeZone
    ) {
        this.usagePeriodCalculator = usagePeriodCalculator;
        this.currentTimeProvider = currentTimeProvider;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.timeZone = timeZone;
    }

    public JobResult<UsagePeriodCalculationResult> execute(Ticket ticket) {

        // An empty specification is not an error: both slots of the JobResult stay null, which
        // tells callers that no usage period applies.
        if (StringUtils.isEmpty(ticket.getUsagePeriodSpecification())) {
            return new JobResult<>(null, null);
        }

        try {
            Long activationTimestamp = ticket.getActivationDetails().getFirstActivationTimestamp();
            // A ticket that has never been activated is evaluated as if it were first activated
            // now, so its period starts at the current time.
            if (activationTimestamp == null) {
                activationTimestamp = currentTimeProvider.provide();
            }
            UsagePeriodCalculationResult result = usagePeriodCalculator.calculate(
                    activationTimestamp,
                    ticket.getUsagePeriodSpecification(),
                    TimeZone.getTimeZone(timeZone),
                    ticket.getValidityPeriod().getValidFromTimestamp(),
                    ticket.getValidityPeriod().getValidToTimestamp()
            );

            return new JobResult<>(result, null);
        } catch (UsagePeriodSpecificationException e) {
            // The converted Error becomes the cause inside a UsagePeriodError that carries the
            // calculator error code, so callers see one code for every specification problem.
            Error error = exceptionToErrorConverter.convertExceptionToError(e);
            UsagePeriodError usagePeriodError = new UsagePeriodError(
                    UsagePeriodError.CODE_USAGE_PERIOD_CALCULATOR_ERROR,
                    error
            );
            return new JobResult<>(null, usagePeriodError);
        }
    }

}
