/*
 * Creates a UsagePeriodInfoGenerator for a given ticket; every generator made here shares the
 * single UsagePeriodProcessorJob passed to the constructor, and a new generator is built on each
 * call.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.usage_period;

import com.belsavik.talrovo.sdk.internal.generators.UsagePeriodInfoGenerator;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

public class GetUsagePeriodInfoGeneratorJob {

    private final UsagePeriodProcessorJob usagePeriodProcessorJob;

    public GetUsagePeriodInfoGeneratorJob(UsagePeriodProcessorJob usagePeriodProcessorJob) {
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
    }

    public UsagePeriodInfoGenerator getUsagePeriodInfoGeneratorWithTicket(Ticket ticket) {
        return new UsagePeriodInfoGenerator(usagePeriodProcessorJob, ticket);
    }
}
