/*
 * Immutable snapshot of an activation count and two timestamps, any of which may be null. equals
 * and hashCode are written out by hand with explicit null checks, and they treat two nulls in the
 * same field as equal.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

public class CriticalTicketDetails {

    private final Integer activationsCount;
    private final Long activationStartTimestamp;
    private final Long firstActivationTimestamp;

    public CriticalTicketDetails(
            final Integer activationsCount,
            final Long activationStartTimestamp,
            final Long firstActivationTimestamp) {
        this.activationStartTimestamp = activationStartTimestamp;
        this.activationsCount = activationsCount;
        this.firstActivationTimestamp = firstActivationTimestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CriticalTicketDetails that = (CriticalTicketDetails) o;

        // Each ternary returns false at the first field that differs: if this side is null the
        // other must be null too, otherwise the values are compared with equals.
        if (activationsCount != null
                ? !activationsCount.equals(that.activationsCount)
                : that.activationsCount != null) {
            return false;
        }
        if (activationStartTimestamp != null
                ? !activationStartTimestamp.equals(that.activationStartTimestamp)
                : that.activationStartTimestamp != null) {
            return false;
        }
        return firstActivationTimestamp != null
                ? firstActivationTimestamp.equals(that.firstActivationTimestamp)
                : that.firstActivationTimestamp == null;
    }

    public Long getActivationStartTimestamp() {
        return activationStartTimestamp;
    }

    public Integer getActivationsCount() {
        return activationsCount;
    }

    public Long getFirstActivationTimestamp() {
        return firstActivationTimestamp;
    }

    @Override
    public int hashCode() {
        // Builds the hash field by field as result = 31 * result + fieldHash, with a null field
        // adding 0. For a count of 2 and both timestamps null this gives 2, then 62, then 1922, so
        // field order matters to the result.
        int result = activationsCount != null ? activationsCount.hashCode() : 0;
        result = 31 * result + (activationStartTimestamp != null ? activationStartTimestamp.hashCode() : 0);
        result = 31 * result + (firstActivationTimestamp != null ? firstActivationTimestamp.hashCode() : 0);
        return result;
    }
}
