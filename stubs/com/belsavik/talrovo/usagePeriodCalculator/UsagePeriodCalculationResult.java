package com.belsavik.talrovo.usagePeriodCalculator;

/**
 * Stand-in (stubs/) for the usage period calculator library's result, with the fields that
 * UsagePeriodProcessorJob reads.
 */
public class UsagePeriodCalculationResult {

    public final long usagePeriodEnd;
    public final long maxUsages;
    public final long usageCount;
    public final boolean limitReached;

    public UsagePeriodCalculationResult(final long usagePeriodEnd, final long maxUsages,
                                        final long usageCount, final boolean limitReached) {
        this.usagePeriodEnd = usagePeriodEnd;
        this.maxUsages = maxUsages;
        this.usageCount = usageCount;
        this.limitReached = limitReached;
    }
}
