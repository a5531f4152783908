/*
 * Records the server timestamp as the activation start time, overwriting any earlier value, while
 * a null timestamp leaves the details unchanged.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;

public class ActivationStartTimestampUpdater {
    public void accept(ActivationDetails activationDetails, Long serverTimestamp) {
        if (serverTimestamp == null) {
            return;
        }
        activationDetails.setActivationStartTimestamp(serverTimestamp);
    }
}
