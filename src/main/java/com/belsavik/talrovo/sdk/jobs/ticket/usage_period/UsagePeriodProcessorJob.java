package com.belsavik.talrovo.sdk.jobs.ticket.usage_period;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Date;

import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculationResult;

/**
 * Turns a raw usage period calculation into the UsagePeriodInfo that is shown for a ticket.
 */
public class UsagePeriodProcessorJob {

    private final GetUsagePeriodCalculationResultJob getUsagePeriodCalculationResultJob;
    private final CurrentTimeProvider currentTimeProvider;

    public UsagePeriodProcessorJob(GetUsagePeriodCalculationResultJob getUsagePeriodCalculationResultJob,
                                   CurrentTimeProvider currentTimeProvider) {
        this.getUsagePeriodCalculationResultJob = getUsagePeriodCalculationResultJob;
        this.currentTimeProvider = currentTimeProvider;
    }

    public JobResult<UsagePeriodInfo> execute(Ticket ticket) {
        JobResult<UsagePeriodCalculationResult> result = getUsagePeriodCalculationResultJob.execute(ticket);
        // A calculator failure is passed through unchanged, with no partial info.
        if (result.hasFailed()) {
            return new JobResult<UsagePeriodInfo>(null, result.getFailure());
        }
        UsagePeriodCalculationResult awsCredentials = result.getSuccess();

        // There is no usage period specification, so the info reports no usage period, zero usages
        // and an epoch end date, with neither use nor cancellation allowed.
        if (awsCredentials == null) {
            UsagePeriodInfo usagePeriodInfo = new UsagePeriodInfo(false, false, 0, new Date(0L), false, false);
            return new JobResult<UsagePeriodInfo>(usagePeriodInfo, null);
        } else {
            // The current time is read once, so all three flags are judged against the same
            // instant. For example, with usagePeriodEnd at 1000 and now at 999, the usage period
            // is still running.
            long currentTime = currentTimeProvider.provide();
            long usageEndsAt = awsCredentials.usagePeriodEnd;
            long maxUsages = awsCredentials.maxUsages;
            long remainingUsages = awsCredentials.usageCount;
            boolean inUsage = awsCredentials.limitReached;
            // Rule: In usage when the usage count is > 0 and we are now before the usage has ended.
            boolean isInUsage = remainingUsages > 0 && currentTime < usageEndsAt;
            // Rule: Tickets can be used if the current usage count is below the max usage limit and has not been flagged.
            boolean canUse = remainingUsages < maxUsages && !inUsage;
            // Flag is set and the current time is before the usage has ended.
            boolean isCanceled = inUsage && currentTime < usageEndsAt;
            UsagePeriodInfo usagePeriodInfo = new UsagePeriodInfo(true, isInUsage, remainingUsages,
                    new Date(usageEndsAt), canUse, isCanceled);
            return new JobResult<UsagePeriodInfo>(usagePeriodInfo, null);
        }
    }
}
