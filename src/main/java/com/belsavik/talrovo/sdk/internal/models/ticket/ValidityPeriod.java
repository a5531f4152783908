/*
 * Holds two nullable Long timestamps in mutable fields set through setters, with equality and
 * hashing over both; nothing here relates the two, so either may be null or the larger one.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class ValidityPeriod {

    private Long validFromTimestamp;
    private Long validToTimestamp;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ValidityPeriod that = (ValidityPeriod) obj;
        return Objects.equals(validFromTimestamp, that.validFromTimestamp)
                && Objects.equals(validToTimestamp, that.validToTimestamp);
    }

    public Long getValidFromTimestamp() {
        return validFromTimestamp;
    }

    public Long getValidToTimestamp() {
        return validToTimestamp;
    }

    @Override
    public int hashCode() {
        // With both timestamps null, Objects.hash gives 31 × (31 × 1 + 0) + 0 = 961, not 0.
        return Objects.hash(validFromTimestamp, validToTimestamp);
    }

    public void setValidFromTimestamp(final Long validFromTimestamp) {
        this.validFromTimestamp = validFromTimestamp;
    }

    public void setValidToTimestamp(final Long validToTimestamp) {
        this.validToTimestamp = validToTimestamp;
    }
}
