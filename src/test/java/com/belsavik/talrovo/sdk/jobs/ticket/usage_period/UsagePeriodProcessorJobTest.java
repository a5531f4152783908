/*
 * Runs the usage period job end to end with a real calculator: the processor job takes its result
 * from the calculation job and turns it into a UsagePeriodInfo, or passes an error on. One ticket
 * builder changes only the usage period specification, so a missing specification and one that the
 * calculator cannot handle are compared on the same ticket.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.usage_period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belsavik.talrovo.sdk.error.ticket.usage_period.UsagePeriodError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculator;

import org.junit.Test;

/** The usage period shown for a ticket, as TicketJobsModule joins the two usage period jobs. */
public class UsagePeriodProcessorJobTest {

    /**
     * Both suppliers return the fixed 1_000L, so each run sees the same value no matter when it
     * executes.
     */
    private final UsagePeriodProcessorJob job = new UsagePeriodProcessorJob(
            new GetUsagePeriodCalculationResultJob(new UsagePeriodCalculator(), () -> 1_000L,
                    new ExceptionToErrorConverter(), "Europe/Berlin"),
            () -> 1_000L);

    /**
     * Only the specification differs between tests; the activation details and the empty validity
     * period are the same for every ticket.
     */
    private Ticket ticket(String usagePeriodSpecification) {
        Ticket ticket = new Ticket("t1", null);
        ticket.setActivationDetails(new ActivationDetails(null, 30, 1, false));
        ticket.setValidityPeriod(new ValidityPeriod());
        ticket.setUsagePeriodSpecification(usagePeriodSpecification);
        return ticket;
    }

    @Test
    public void aTicketWithoutSpecificationHasNoUsagePeriod() {
        JobResult<UsagePeriodInfo> result = job.execute(ticket(null));
        assertNull(result.getFailure());
        assertFalse(result.getSuccess().isUsagePeriodTicket());
        assertFalse(result.getSuccess().isInUsagePeriod());
    }

    @Test
    public void aCalculatorFailureComesBackAsAUsagePeriodError() {
        // The text "spec" reaches the calculator, which fails on it, and the result comes back
        // with the calculator's error code and no success value.
        JobResult<UsagePeriodInfo> result = job.execute(ticket("spec"));
        assertNull(result.getSuccess());
        assertEquals(UsagePeriodError.CODE_USAGE_PERIOD_CALCULATOR_ERROR, result.getFailure().getCode());
    }
}
