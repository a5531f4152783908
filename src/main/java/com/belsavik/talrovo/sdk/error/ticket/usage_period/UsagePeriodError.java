/*
 * Wraps a usage period calculation failure under the domain "ticket.usage_period"; the only
 * constructor passes a null message, so the detail comes from the cause.
 */
package com.belsavik.talrovo.sdk.error.ticket.usage_period;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * A ticket usage period error.
 */
public class UsagePeriodError extends Error {

    public static final Integer CODE_USAGE_PERIOD_CALCULATOR_ERROR = 100;

    public UsagePeriodError(final Integer errorCode, final Error causedByError) {
        super("ticket.usage_period", errorCode, null, causedByError);
    }
}
