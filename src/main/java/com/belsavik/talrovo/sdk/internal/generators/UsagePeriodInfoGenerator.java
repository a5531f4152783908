package com.belsavik.talrovo.sdk.internal.generators;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;

/**
 * Works out the usage period of one ticket whenever a shown ticket asks for it, as time moves it
 * on.
 */
public class UsagePeriodInfoGenerator {

    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final Ticket ticket;

    public UsagePeriodInfoGenerator(final UsagePeriodProcessorJob usagePeriodProcessorJob, final Ticket ticket) {
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.ticket = ticket;
    }
}
