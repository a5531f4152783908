/*
 * Three-valued rule outcome with conjunction, negation and a context-dependent collapse to a
 * boolean.
 */
package com.talrovo.tariff.fareblocks.rules;

import app.fare.context.NoTimestamp;
import app.fare.context.Timed;

@SuppressWarnings("unused")
public enum RuleValidity {

    VALID,

    /**
     * when there exists insufficient information to determine the rule validity, it treated as unknown.
     */
    UNKNOWN,

    INVALID;

    public static RuleValidity fromBoolean(final boolean valid) {
        return valid ? VALID : INVALID;
    }

    /**
     * INVALID dominates and UNKNOWN comes next: VALID and x gives x, UNKNOWN and VALID gives
     * UNKNOWN, UNKNOWN and UNKNOWN gives UNKNOWN (because other is returned), UNKNOWN and INVALID
     * gives INVALID, and INVALID and anything gives INVALID.
     */
    public RuleValidity and(final RuleValidity other) {
        switch (this) {
            case VALID:
                return other;

            case UNKNOWN:
                return other.isValid() ? this : other;

            default:
                return this;
        }
    }

    /**
     * VALID and INVALID swap, while UNKNOWN stays UNKNOWN.
     */
    public RuleValidity invert() {
        switch (this) {
            case VALID:
                return INVALID;

            case INVALID:
                return VALID;

            default:
                return UNKNOWN;
        }
    }

    public boolean isInvalid() {
        return this == INVALID;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    public boolean isValid() {
        return this == VALID;
    }

    /**
     * Under a NoTimestamp context only VALID passes. Any other context, including null since
     * instanceof is then false, also accepts UNKNOWN, so UNKNOWN yields false for NoTimestamp and
     * true otherwise.
     */
    public boolean isValidForContext(final Timed fareCalculationContext) {
        if (fareCalculationContext instanceof NoTimestamp)
            return this == VALID;

        return this == VALID || this == UNKNOWN;
    }
}
