/*
 * Raises the stored activation count to the given value only when it is higher, so a null, lower
 * or equal count leaves it unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class ActivationsCountUpdater {
    public void accept(ActivationDetails activationDetails, Integer activations) {
        if (activations == null || activations.intValue() <= activationDetails.getActivations().intValue()) {
            return;
        }
        activationDetails.setActivations(activations);
    }
}
