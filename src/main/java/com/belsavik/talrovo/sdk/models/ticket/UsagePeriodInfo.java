/*
 * Holds six final values that TicketDetails keeps in its usagePeriodInfo field and includes in its
 * own equals and hashCode. The constructor stores them unchanged, and the class only reads them
 * back; equals and hashCode both cover all six.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Date;
import java.util.Objects;

public class UsagePeriodInfo {

    private final boolean isUsagePeriodTicket;
    private final boolean isInUsagePeriod;
    /**
     * Compared with == and hashed as a boxed Long. Nothing bounds it, so zero or a negative value
     * is stored as given.
     */
    private final long effectiveDurationMillis;
    /**
     * This is the only reference field. equals compares it with Objects.equals, so it may be null.
     * getExpiryDate returns this same Date object rather than passing it through CopyUtils as
     * TicketDetails does for its dates.
     */
    private final Date expiryDate;
    private final boolean isDurationWarningNeeded;
    private final boolean isUseItOrLoseItWarningNeeded;

    public UsagePeriodInfo(
            final boolean isUsagePeriodTicket,
            final boolean isInUsagePeriod,
            final long effectiveDurationMillis,
            final Date expiryDate,
            final boolean isDurationWarningNeeded,
            final boolean isUseItOrLoseItWarningNeeded) {
        this.isUsagePeriodTicket = isUsagePeriodTicket;
        this.isInUsagePeriod = isInUsagePeriod;
        this.effectiveDurationMillis = effectiveDurationMillis;
        this.expiryDate = expiryDate;
        this.isDurationWarningNeeded = isDurationWarningNeeded;
        this.isUseItOrLoseItWarningNeeded = isUseItOrLoseItWarningNeeded;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UsagePeriodInfo that = (UsagePeriodInfo) o;
        // The five primitives are compared first with ==, and the Date last. A mismatch in any
        // flag or in the duration returns false before expiryDate is looked at.
        return isUsagePeriodTicket == that.isUsagePeriodTicket &&
            isInUsagePeriod == that.isInUsagePeriod &&
            effectiveDurationMillis == that.effectiveDurationMillis &&
            isDurationWarningNeeded == that.isDurationWarningNeeded &&
            isUseItOrLoseItWarningNeeded == that.isUseItOrLoseItWarningNeeded &&
            Objects.equals(expiryDate, that.expiryDate);
    }

    public long getEffectiveDurationMillis() {
        return effectiveDurationMillis;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * Hashes the same six fields that equals compares, boxing the booleans and the long. A null
     * expiryDate contributes zero to the combined hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                isUsagePeriodTicket,
                isInUsagePeriod,
                effectiveDurationMillis,
                expiryDate,
                isDurationWarningNeeded,
                isUseItOrLoseItWarningNeeded
        );
    }

    public boolean isDurationWarningNeeded() {
        return isDurationWarningNeeded;
    }

    public boolean isInUsagePeriod() {
        return isInUsagePeriod;
    }

    public boolean isUsagePeriodTicket() {
        return isUsagePeriodTicket;
    }

    public boolean isUseItOrLoseItWarningNeeded() {
        return isUseItOrLoseItWarningNeeded;
    }
}
