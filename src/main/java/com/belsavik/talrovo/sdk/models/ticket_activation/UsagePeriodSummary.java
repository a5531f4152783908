/*
 * Carries a computed expiry date, an effective duration, a minimum activation duration and a
 * truncatedByExpiry flag, all fixed at construction and compared by value.
 */
package com.belsavik.talrovo.sdk.models.ticket_activation;

import java.util.Date;
import java.util.Objects;

public class UsagePeriodSummary {

    private final Date calculatedExpiryDate;
    private final long effectiveDurationInMilliseconds;
    private final long minimumActivationDurationInMilliseconds;
    private final boolean truncatedByExpiry;

    public UsagePeriodSummary(
            final Date calculatedExpiryDate,
            final long effectiveDurationInMilliseconds,
            final long minimumActivationDurationInMilliseconds,
            final boolean truncatedByExpiry) {
        this.calculatedExpiryDate = calculatedExpiryDate;
        this.effectiveDurationInMilliseconds = effectiveDurationInMilliseconds;
        this.minimumActivationDurationInMilliseconds = minimumActivationDurationInMilliseconds;
        this.truncatedByExpiry = truncatedByExpiry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        UsagePeriodSummary that = (UsagePeriodSummary) obj;
        // Only the Date goes through Objects.equals, so it may be null; the two longs and the
        // boolean are primitives compared with ==, so summaries that differ only in
        // truncatedByExpiry are unequal.
        return Objects.equals(calculatedExpiryDate, that.calculatedExpiryDate) &&
                (effectiveDurationInMilliseconds == that.effectiveDurationInMilliseconds) &&
                (minimumActivationDurationInMilliseconds == that.minimumActivationDurationInMilliseconds) &&
                (truncatedByExpiry == that.truncatedByExpiry);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and hashes the same four values that equals compares.
        return Objects.hash(calculatedExpiryDate, effectiveDurationInMilliseconds, minimumActivationDurationInMilliseconds, truncatedByExpiry);
    }
}
