/*
 * Holds one ticket's activation state. Three values are fixed at construction: the disclaimer, the
 * duration in minutes and the implicit flag. The activation count is also set at construction but
 * can change later. The start, end and first-activation timestamps and the maximum count have no
 * constructor parameter and are filled only through setters. Equality and hashing cover all eight
 * fields, so instances built from the same arguments stay equal until a setter changes one.
 * Because the mutable fields feed hashCode, do not change an instance while it is a key in a hash
 * set or map.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.common.TextBlock;

import java.util.Objects;

public class ActivationDetails {
    private final Integer activationDurationMinutes;
    private final TextBlock activationDisclaimer;
    private final boolean implicitActivation;
    /**
     * These three timestamps and maxActivations are never set by the constructor, so they stay
     * null until their setters run; anything reading them through the getters must handle null.
     */
    private Long activationStartTimestamp;
    private Long activationEndTimestamp;
    private Long firstActivationTimestamp;
    /**
     * activations is the only field both the constructor and a setter assign, so its value after
     * construction may not be the one originally passed in.
     */
    private Integer activations;
    private Integer maxActivations;

    public ActivationDetails(
            final TextBlock activationDisclaimer,
            final Integer activationDurationMinutes,
            final Integer activations,
            final boolean implicitActivation) {
        this.activationDurationMinutes = activationDurationMinutes;
        this.activationDisclaimer = activationDisclaimer;
        this.activations = activations;
        this.implicitActivation = implicitActivation;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ActivationDetails that = (ActivationDetails) o;
        // The primitive flag is compared with ==, and the nullable timestamps, disclaimer and
        // maxActivations go through Objects.equals so two nulls count as a match.
        return implicitActivation == that.implicitActivation &&
                Objects.equals(activationDisclaimer, that.activationDisclaimer) &&
                activationDurationMinutes.equals(that.activationDurationMinutes) &&
                Objects.equals(activationStartTimestamp, that.activationStartTimestamp) &&
                activations.equals(that.activations) &&
                Objects.equals(firstActivationTimestamp, that.firstActivationTimestamp) &&
                Objects.equals(maxActivations, that.maxActivations) &&
                Objects.equals(activationEndTimestamp, that.activationEndTimestamp);
    }

    public TextBlock getActivationDisclaimer() {
        return activationDisclaimer;
    }

    public Integer getActivationDurationMinutes() {
        return activationDurationMinutes;
    }

    public Long getActivationEndTimestamp() {
        return activationEndTimestamp;
    }

    public Long getActivationStartTimestamp() {
        return activationStartTimestamp;
    }

    public Integer getActivations() {
        return activations;
    }

    public Long getFirstActivationTimestamp() {
        return firstActivationTimestamp;
    }

    public Integer getMaxActivations() {
        return maxActivations;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal instances give equal hashes;
        // the order differs from equals, which changes the number produced but not correctness.
        return Objects.hash(
                activationDisclaimer,
                activationDurationMinutes,
                implicitActivation,
                activationStartTimestamp,
                activations,
                firstActivationTimestamp,
                maxActivations,
                activationEndTimestamp);
    }

    public boolean isImplicitActivation() {
        return implicitActivation;
    }

    /**
     * Each setter writes a field that both equals and hashCode read, so calling one can move an
     * already-stored instance to a different hash bucket.
     */
    public void setActivationEndTimestamp(final Long activationEndTimestamp) {
        this.activationEndTimestamp = activationEndTimestamp;
    }

    public void setActivationStartTimestamp(final Long activationStartTimestamp) {
        this.activationStartTimestamp = activationStartTimestamp;
    }

    public void setActivations(final Integer activations) {
        this.activations = activations;
    }

    public void setFirstActivationTimestamp(final Long firstActivationTimestamp) {
        this.firstActivationTimestamp = firstActivationTimestamp;
    }

    public void setMaxActivations(final Integer maxActivations) {
        this.maxActivations = maxActivations;
    }
}
