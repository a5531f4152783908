/*
 * Decides whether the single ticket bound at construction should be selected for validation under
 * the given configuration. A ticket is selected when unsynced activations are allowed and the
 * ticket has some, or else when it was activated within the configured number of seconds. The
 * nested Factory holds the time provider so callers supply only the configuration and the ticket.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.state;

import com.belsavik.talrovo.sdk.internal.models.ticket.SelectedForValidationConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

public class SelectedForValidationPredicate {

    private final CurrentTimeProvider currentTimeProvider;
    private final SelectedForValidationConfiguration selectedForValidationConfiguration;
    private final Ticket ticket;

    public SelectedForValidationPredicate(
            CurrentTimeProvider currentTimeProvider,
            SelectedForValidationConfiguration selectedForValidationConfiguration,
            Ticket ticket) {
        this.currentTimeProvider = currentTimeProvider;
        this.selectedForValidationConfiguration = selectedForValidationConfiguration;
        this.ticket = ticket;
    }

    /**
     * Measures from the first activation for implicit activations and from the activation start
     * otherwise; a null timestamp gives false. Example: 30 seconds becomes 30000 ms, so an
     * activation 25,000 ms ago is recent.
     */
    private boolean isTicketRecentlyActivated(
            long recentActivationDurationInSeconds,
            Long activationStartTimestamp,
            boolean isImplicitActivation,
            Long firstActivationTimestamp) {
        long recentActivationDurationInMillis = recentActivationDurationInSeconds * 1000L;
        // A duration of zero or less turns the recency check off, so it returns false without
        // reading the clock.
        if (recentActivationDurationInMillis <= 0) {
            return false;
        }
        if (isImplicitActivation) {
            return firstActivationTimestamp != null
                    && currentTimeProvider.provide() - firstActivationTimestamp
                    <= recentActivationDurationInMillis;
        } else {
            return activationStartTimestamp != null
                    && currentTimeProvider.provide() - activationStartTimestamp
                    <= recentActivationDurationInMillis;
        }
    }

    public boolean isTicketSelectedForValidation() {
        boolean isSelectedForValidation = false;
        long recentActivationDurationInSeconds =
                selectedForValidationConfiguration.getRecentActivationDurationInSeconds();
        boolean allowUnsyncedActivations =
                selectedForValidationConfiguration.isUnsyncedActivationEnabled();
        // When neither the recency duration nor unsynced activations are enabled, the result stays
        // false and the activation details are never read.
        if (recentActivationDurationInSeconds > 0 || allowUnsyncedActivations) {
            // Unsynced activations take precedence; if they are allowed but the ticket has none,
            // the recency check decides, and it gives false for a duration of zero or less.
            if (allowUnsyncedActivations && ticket.hasUnsyncedActivations()) {
                isSelectedForValidation = true;
            } else {
                isSelectedForValidation = isTicketRecentlyActivated(
                        selectedForValidationConfiguration.getRecentActivationDurationInSeconds(),
                        ticket.getActivationDetails().getActivationStartTimestamp(),
                        ticket.getActivationDetails().isImplicitActivation(),
                        ticket.getActivationDetails().getFirstActivationTimestamp());
            }
        }
        return isSelectedForValidation;
    }

    /**
     * Binds the shared time provider so each predicate can be built from just a configuration and
     * a ticket.
     */
    public static class Factory {

        private final CurrentTimeProvider currentTimeProvider;

        public Factory(final CurrentTimeProvider currentTimeProvider) {
            this.currentTimeProvider = currentTimeProvider;
        }

        public SelectedForValidationPredicate create(
                final SelectedForValidationConfiguration selectedForValidationConfiguration,
                final Ticket ticket) {
            return new SelectedForValidationPredicate(
                    currentTimeProvider, selectedForValidationConfiguration, ticket);
        }
    }
}
