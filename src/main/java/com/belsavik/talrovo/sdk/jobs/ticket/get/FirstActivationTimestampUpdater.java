/*
 * Keeps the earliest server timestamp seen as the first activation time: a value replaces the
 * stored one only if none is stored or it is earlier, so stored 500 with incoming 400 gives 400,
 * while 600 keeps 500.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class FirstActivationTimestampUpdater {
    public void accept(ActivationDetails activationDetails, Long serverTimestamp) {
        if (serverTimestamp == null) {
            return;
        }
        Long firstActivationTimestamp = activationDetails.getFirstActivationTimestamp();
        if (firstActivationTimestamp != null && serverTimestamp.longValue() >= firstActivationTimestamp.longValue()) {
            return;
        }
        activationDetails.setFirstActivationTimestamp(serverTimestamp);
    }
}
