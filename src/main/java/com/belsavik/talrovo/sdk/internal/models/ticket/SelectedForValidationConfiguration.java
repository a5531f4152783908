/*
 * Holds the resolved settings used to draw the selected-for-validation state: an int colour, an
 * unsynced-activation flag and a recent-activation duration in seconds. They are stored as
 * primitives, so none can be null. Instances are made directly or through Builder. The Builder
 * setters take nullable boxed values, and build() replaces each null with the matching static
 * default. Instances are immutable and compare by value.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

/**
 * An object which contains information needed to correctly visualise selected for validation state.
 */
public class SelectedForValidationConfiguration {

    public static int DEFAULT_COLOUR = -546789;
    /**
     * Never assigned here, so it starts at Java's default of 0 seconds. These defaults are static
     * and not final, so reassigning them changes what later build() calls produce.
     */
    public static long DEFAULT_RECENT_ACTIVATION_DURATION_IN_SECONDS;
    public static boolean DEFAULT_UNSYNCED_ACTIVATION_ENABLED = false;

    private final int colour;
    private final boolean unsyncedActivationEnabled;
    private final long recentActivationDurationInSeconds;

    public SelectedForValidationConfiguration(final int colour,
            final boolean unsyncedActivationEnabled,
            final long recentActivationDurationInSeconds) {
        this.colour = colour;
        this.unsyncedActivationEnabled = unsyncedActivationEnabled;
        this.recentActivationDurationInSeconds = recentActivationDurationInSeconds;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final SelectedForValidationConfiguration otherTicketAppearance =
                (SelectedForValidationConfiguration) other;

        // Compares all three primitives with ==, the same fields that hashCode passes to
        // Objects.hash.
        return colour == otherTicketAppearance.colour
                && unsyncedActivationEnabled == otherTicketAppearance.unsyncedActivationEnabled
                && recentActivationDurationInSeconds
                == otherTicketAppearance.recentActivationDurationInSeconds;
    }

    public int getColour() {
        return colour;
    }

    public long getRecentActivationDurationInSeconds() {
        return recentActivationDurationInSeconds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(colour, unsyncedActivationEnabled, recentActivationDurationInSeconds);
    }

    public boolean isUnsyncedActivationEnabled() {
        return unsyncedActivationEnabled;
    }

    /**
     * Fields stay null until set. Passing null to a setter clears an earlier value, so the default
     * applies again.
     */
    public static class Builder {

        private Integer colour;
        private Long recentActivationDurationInSeconds;
        private Boolean unsyncedActivationEnabled;

        /**
         * Defaults are read at build time. Example: new Builder().setColour(5).build() yields
         * colour 5, unsynced activation false and duration 0, as long as the static defaults are
         * unchanged.
         */
        public SelectedForValidationConfiguration build() {
            return new SelectedForValidationConfiguration(
                    colour != null ? colour : DEFAULT_COLOUR,
                    unsyncedActivationEnabled != null ? unsyncedActivationEnabled
                            : DEFAULT_UNSYNCED_ACTIVATION_ENABLED,
                    recentActivationDurationInSeconds != null ? recentActivationDurationInSeconds
                            : DEFAULT_RECENT_ACTIVATION_DURATION_IN_SECONDS
            );
        }

        public Builder setColour(final Integer colour) {
            this.colour = colour;
            return this;
        }

        public Builder setRecentActivationDurationInSeconds(
                final Long recentActivationDurationInSeconds) {
            this.recentActivationDurationInSeconds = recentActivationDurationInSeconds;
            return this;
        }

        public Builder setUnsyncedActivationEnabled(Boolean unsyncedActivationEnabled) {
            this.unsyncedActivationEnabled = unsyncedActivationEnabled;
            return this;
        }
    }
}
