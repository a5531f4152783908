/*
 * Adds the given increment to the stored activation count, so an increment of 2 on a count of 3
 * leaves 5.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class ActivationsCountIncrementer {
    public void accept(ActivationDetails activationDetails, Integer activationsIncrement) {
        int currentActivations = activationDetails.getActivations().intValue();
        activationDetails.setActivations(Integer.valueOf(activationsIncrement.intValue() + currentActivations));
    }
}
