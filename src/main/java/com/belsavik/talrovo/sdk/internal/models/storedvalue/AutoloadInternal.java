/*
 * Immutable snapshot of one autoload entry: its svaAutoloadId, threshold and amount as Money, a
 * status string, a creation time held as a primitive long, and last-charged, updated and
 * deactivated times plus a deactivation reason held as nullable types. GetAutoloadsResponse
 * carries a list of these. Equality and hashing cover all nine fields.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.models.common.Money;

import java.util.Objects;

public class AutoloadInternal {

    private final String svaAutoloadId;
    private final Money threshold;
    private final Money amount;
    private final String status;
    /**
     * Boxed Long, unlike createdAt, so an absent time can be null.
     */
    private final Long lastChargedAt;
    /**
     * Primitive long, so this field can never be null and equals compares it with ==.
     */
    private final long createdAt;
    private final Long updatedAt;
    private final Long deactivatedAt;
    private final String deactivationReason;

    public AutoloadInternal(
            String svaAutoloadId,
            Money threshold,
            Money amount,
            String status,
            Long lastChargedAt,
            long createdAt,
            Long updatedAt,
            Long deactivatedAt,
            String deactivationReason) {
        this.svaAutoloadId = svaAutoloadId;
        this.threshold = threshold;
        this.amount = amount;
        this.status = status;
        this.lastChargedAt = lastChargedAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deactivatedAt = deactivatedAt;
        this.deactivationReason = deactivationReason;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AutoloadInternal that = (AutoloadInternal) o;
        // createdAt is compared with == first; svaAutoloadId, threshold, amount and status then go
        // through their own equals and are expected non-null, while the four optional fields go
        // through Objects.equals.
        return createdAt == that.createdAt
                && svaAutoloadId.equals(that.svaAutoloadId)
                && threshold.equals(that.threshold)
                && amount.equals(that.amount)
                && status.equals(that.status)
                && Objects.equals(lastChargedAt, that.lastChargedAt)
                && Objects.equals(updatedAt, that.updatedAt)
                && Objects.equals(deactivatedAt, that.deactivatedAt)
                && Objects.equals(deactivationReason, that.deactivationReason);
    }

    public Money getAmount() {
        return amount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Long getDeactivatedAt() {
        return deactivatedAt;
    }

    public String getDeactivationReason() {
        return deactivationReason;
    }

    public Long getLastChargedAt() {
        return lastChargedAt;
    }

    public String getStatus() {
        return status;
    }

    public String getSvaAutoloadId() {
        return svaAutoloadId;
    }

    public Money getThreshold() {
        return threshold;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes createdAt into a Long, and each of the four nullable fields
        // contributes 0 when null, in step with the null-safe comparisons in equals.
        return Objects.hash(
                svaAutoloadId,
                threshold,
                amount,
                status,
                lastChargedAt,
                createdAt,
                updatedAt,
                deactivatedAt,
                deactivationReason);
    }
}
