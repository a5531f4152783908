/*
 * Mutable pair of nullable Integer limits that starts with both values null and is filled in
 * through setters; equals and hashCode compare both values null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

/**
 * <p>
 * Internal model class for an Entitlement Policy.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class Policy {

    private Integer daysToCheck;
    private Integer maximumTimes;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Policy policy = (Policy)o;
        // Two values are equal when both are null or when they hold equal numbers, so a null never
        // equals a number.
        if (maximumTimes != null ? !maximumTimes.equals(policy.maximumTimes) : policy.maximumTimes != null) {
            return false;
        }
        return daysToCheck != null ? daysToCheck.equals(policy.daysToCheck) : policy.daysToCheck == null;
    }

    public Integer getDaysToCheck() {
        return daysToCheck;
    }

    public Integer getMaximumTimes() {
        return maximumTimes;
    }

    @Override
    public int hashCode() {
        // Worked example: maximumTimes 2 and daysToCheck 7 give 31 * 2 + 7 = 69; a null value adds
        // 0.
        int result = maximumTimes != null ? maximumTimes.hashCode() : 0;
        result = 31 * result + (daysToCheck != null ? daysToCheck.hashCode() : 0);
        return result;
    }

    /**
     * Both setters change fields that hashCode reads, so a Policy must not be changed while it is
     * a key in a hash-based collection.
     */
    public void setDaysToCheck(final Integer daysToCheck) {
        this.daysToCheck = daysToCheck;
    }

    public void setMaximumTimes(final Integer maximumTimes) {
        this.maximumTimes = maximumTimes;
    }
}
