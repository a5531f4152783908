/*
 * Wraps a list of VersionedFareBlock entries as a single value. Equality and hashing delegate to
 * that list, so two wrappers are equal exactly when their lists hold equal entries in the same
 * order.
 */
package com.belsavik.talrovo.sdk.internal.models.fare_blocks;

import java.util.List;
import java.util.Objects;

public class FareBlocks {

    private final List<VersionedFareBlock> versionedFareBlocks;

    public FareBlocks(final List<VersionedFareBlock> versionedFareBlocks) {
        this.versionedFareBlocks = versionedFareBlocks;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final FareBlocks that = (FareBlocks) thatObject;
        // A null list equals only another null list, and an empty list never equals null.
        return Objects.equals(this.versionedFareBlocks, that.versionedFareBlocks);
    }

    public List<VersionedFareBlock> getVersionedFareBlocks() {
        return this.versionedFareBlocks;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.versionedFareBlocks);
    }
}
