/*
 * Sets an activation's end time to its start time plus its duration, capped at the server
 * timestamp, and does nothing when no start time is recorded.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class ActivationEndTimestampUpdater {
    public void accept(ActivationDetails activationDetails, Long serverTimestamp) {
        Long activationStartTimestamp = activationDetails.getActivationStartTimestamp();
        if (activationStartTimestamp == null) {
            return;
        }
        long activationDurationMillis = activationDetails.getActivationDurationMinutes().intValue() * 60 * 1000L;
        // Example: start 1,000,000 with 5 minutes gives 1,300,000, but a server time of 1,200,000
        // is smaller and becomes the end.
        activationDetails.setActivationEndTimestamp(Math.min(activationStartTimestamp.longValue() + activationDurationMillis, serverTimestamp.longValue()));
    }
}
