/*
 * Decides whether a ticket's current activation began within a given number of milliseconds. One
 * overload takes the public activation summary and the other the internal activation details. Both
 * return false when the activation start or the first activation is missing, otherwise pass
 * millisecond timestamps to one shared check.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.state;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

public class IsTicketRecentlyActivatedPredicate {

    private final CurrentTimeProvider currentTimeProvider;

    public IsTicketRecentlyActivatedPredicate(
            final CurrentTimeProvider currentTimeProvider) {
        this.currentTimeProvider = currentTimeProvider;
    }

    /**
     * Passes the getTime() values of the summary's activation start and first activation to the
     * shared check.
     */
    public boolean isTicketRecentlyActivated(
            final ActivationSummary activationSummary,
            final long recentActivationDurationInMillis) {
        if (activationSummary.getActivationStart() == null
                || activationSummary.getFirstActivated() == null) {
            return false;
        }
        return isTicketRecentlyActivated(
                recentActivationDurationInMillis,
                activationSummary.getActivationStart().getTime(),
                activationSummary.isEligibleForImplicitActivation(),
                activationSummary.getFirstActivated().getTime());
    }

    public boolean isTicketRecentlyActivated(
            final ActivationDetails activationDetails,
            final long recentActivationDurationInMillis) {
        if (activationDetails.getActivationStartTimestamp() == null
                || activationDetails.getFirstActivationTimestamp() == null) {
            return false;
        }
        return isTicketRecentlyActivated(
                recentActivationDurationInMillis,
                activationDetails.getActivationStartTimestamp(),
                activationDetails.isImplicitActivation(),
                activationDetails.getFirstActivationTimestamp());
    }

    /**
     * A duration of zero disables the check. For an implicit activation, the ticket counts as
     * recent only when the current activation is also the first one, compared with equals because
     * both are boxed Longs. Example: duration 60000, start 1,000,000, now 1,050,000 gives 50,000,
     * which is within the duration, so true; at 1,070,000 it is false.
     */
    private boolean isTicketRecentlyActivated(
            final long recentActivationDurationInMillis,
            final Long activationStartTimestamp,
            final boolean isImplicitActivation,
            final Long firstActivationTimestamp) {
        if (recentActivationDurationInMillis == 0) {
            return false;
        }
        if (isImplicitActivation && !firstActivationTimestamp.equals(activationStartTimestamp)) {
            return false;
        }
        final long currentTimestamp = currentTimeProvider.provide();
        return currentTimestamp - activationStartTimestamp <= recentActivationDurationInMillis;
    }
}
