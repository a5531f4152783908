package com.belsavik.talrovo.usagePeriodCalculator;

import java.util.TimeZone;

/**
 * Plain stand-in (stubs/) for the broker's usage period calculator library, which no registry
 * serves and whose specification language nothing in the project describes. It works out no usage
 * period: every specification is refused with a UsagePeriodSpecificationException, which
 * GetUsagePeriodCalculationResultJob turns into a UsagePeriodError. Tickets without a
 * specification never reach it.
 */
public class UsagePeriodCalculator {

    public UsagePeriodCalculationResult calculate(final long activationTimestamp,
                                                  final String usagePeriodSpecification,
                                                  final TimeZone timeZone,
                                                  final Long validFromTimestamp,
                                                  final Long validToTimestamp)
            throws UsagePeriodSpecificationException {
        throw new UsagePeriodSpecificationException(
                "Usage period specifications are not supported: " + usagePeriodSpecification);
    }
}
