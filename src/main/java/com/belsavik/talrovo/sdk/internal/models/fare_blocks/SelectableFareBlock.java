/*
 * Pairs a device type string with a list of fare block ids, as one entry in a VersionedFareBlock's
 * selectable list. Both values are stored as given, and equality and hashing cover both.
 */
package com.belsavik.talrovo.sdk.internal.models.fare_blocks;

import java.util.List;
import java.util.Objects;

public class SelectableFareBlock {

    private final String deviceType;
    private final List<Integer> fareBlockIds;

    public SelectableFareBlock(final String deviceType, final List<Integer> fareBlockIds) {
        this.deviceType = deviceType;
        this.fareBlockIds = fareBlockIds;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final SelectableFareBlock that = (SelectableFareBlock) thatObject;
        // Both fields may be null. The id list is compared in order, so [1, 2] and [2, 1] are
        // different entries, and duplicate ids are kept and counted.
        return Objects.equals(this.deviceType, that.deviceType) &&
                Objects.equals(this.fareBlockIds, that.fareBlockIds);
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public List<Integer> getFareBlockIds() {
        return this.fareBlockIds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.deviceType, this.fareBlockIds);
    }
}
