/*
 * Copies device switch details out of an AdditionalInfo into an immutable value. Missing counts
 * become zero, so the stored counts are never null.
 */
package com.belsavik.talrovo.sdk.models.account;

import com.belsavik.talrovo.sdk.internal.models.account.AdditionalInfo;

import java.util.Objects;

public class DeviceSwitchInformation {

    private final String assignedDeviceName;
    private final Integer remainingChanges;
    private final Integer nextChangeAvailableInDays;


    /**
     * info must be non-null. The device name is copied as is and may be null. For example, an info
     * with no remaining-changes count and 3 days gives remainingChanges 0 and
     * nextChangeAvailableInDays 3.
     */
    public DeviceSwitchInformation(final AdditionalInfo info) {
        this.assignedDeviceName = info.getAssignedDeviceName();
        this.remainingChanges = info.getRemainingChanges() == null ? 0 : info.getRemainingChanges();
        this.nextChangeAvailableInDays =
            info.getNextChangeAvailableInDays() != null ? info.getNextChangeAvailableInDays() : 0;
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final DeviceSwitchInformation that = (DeviceSwitchInformation)obj;

        // The constructor has already turned null counts into 0, so an info with no counts and one
        // with explicit zeros build equal objects.
        return Objects.equals(assignedDeviceName, that.assignedDeviceName)
            && Objects.equals(remainingChanges, that.remainingChanges)
            && Objects.equals(nextChangeAvailableInDays, that.nextChangeAvailableInDays);
    }


    @Override
    public int hashCode() {
        return Objects.hash(assignedDeviceName, remainingChanges, nextChangeAvailableInDays);
    }
}
