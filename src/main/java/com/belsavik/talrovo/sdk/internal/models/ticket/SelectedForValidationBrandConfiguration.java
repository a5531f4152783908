/*
 * Immutable holder for the brand-level settings of the selected-for-validation display: a colour
 * string, an unsynced-activation flag and a recent-activation duration in seconds. All three are
 * set once in the constructor. They are boxed types, so any of them may be null.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class SelectedForValidationBrandConfiguration {

    private final String color;

    private final Boolean unsyncedActivationEnabled;

    private final Long recentActivationDurationInSeconds;

    public SelectedForValidationBrandConfiguration(final String color,
            final Boolean unsyncedActivationEnabled,
            final Long recentActivationDurationInSeconds) {
        this.color = color;
        this.unsyncedActivationEnabled = unsyncedActivationEnabled;
        this.recentActivationDurationInSeconds = recentActivationDurationInSeconds;
    }

    /**
     * Uses Objects.equals, so a null field matches only a null field in the other instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SelectedForValidationBrandConfiguration that = (SelectedForValidationBrandConfiguration) o;
        return Objects.equals(color, that.color)
                && Objects.equals(unsyncedActivationEnabled, that.unsyncedActivationEnabled)
                && Objects.equals(recentActivationDurationInSeconds,
                        that.recentActivationDurationInSeconds);
    }

    public String getColor() {
        return color;
    }

    public Long getRecentActivationDurationInSeconds() {
        return recentActivationDurationInSeconds;
    }

    public Boolean getUnsyncedActivationEnabled() {
        return unsyncedActivationEnabled;
    }

    /**
     * Hashes the same three fields that equals compares, which keeps the two consistent even when
     * fields are null.
     */
    @Override
    public int hashCode() {
        return Objects
                .hash(color, unsyncedActivationEnabled, recentActivationDurationInSeconds);
    }
}
