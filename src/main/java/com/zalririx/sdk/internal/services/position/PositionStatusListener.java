package com.zalririx.sdk.internal.services.position;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

/**
 * Subscribes to {@link PositionProviderStatus} updates.
 */
public interface PositionStatusListener {

    /**
     * Gets called with the position provider's status.
     *
     * @param status The position provider's new status.
     */
    void onStatusChanged(PositionProviderStatus status);
}
