/*
 * Allows another activation when no maximum is set or when the count is strictly below it: 2 of 3
 * allows one more, but 3 of 3 does not.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class HasRemainingActivationsPredicate {

    public boolean hasRemainingActivations(ActivationDetails activationDetails) {
        Integer maxActivations = activationDetails.getMaxActivations();
        return maxActivations == null || activationDetails.getActivations() < maxActivations;
    }

}
