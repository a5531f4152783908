/*
 * Groups one version of fare block data: a validFrom string, a flag read through
 * isEnabledForRetailSdk, the per-device selectable entries and the FareBlock rules. FareBlocks
 * holds a list of these, so equality here drives equality of the whole set. validFrom is kept as
 * unparsed text.
 */
package com.belsavik.talrovo.sdk.internal.models.fare_blocks;

import java.util.List;
import java.util.Objects;

public class VersionedFareBlock {

    private final String validFrom;
    private final boolean enableForRetailSdk;
    private final List<SelectableFareBlock> selectableFareBlocks;
    private final List<FareBlock> rules;

    public VersionedFareBlock(
            final String validFrom,
            final boolean enableForRetailSdk,
            final List<SelectableFareBlock> selectableFareBlocks,
            final List<FareBlock> rules) {

        this.validFrom = validFrom;
        this.enableForRetailSdk = enableForRetailSdk;
        this.selectableFareBlocks = selectableFareBlocks;
        this.rules = rules;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final VersionedFareBlock that = (VersionedFareBlock) thatObject;
        // All four fields are compared with null tolerance. validFrom is compared as exact text,
        // so two differently formatted strings count as different versions.
        return this.enableForRetailSdk == that.enableForRetailSdk &&
                Objects.equals(this.validFrom, that.validFrom) &&
                Objects.equals(this.selectableFareBlocks, that.selectableFareBlocks) &&
                Objects.equals(this.rules, that.rules);
    }

    public List<FareBlock> getRules() {
        return this.rules;
    }

    public List<SelectableFareBlock> getSelectableFareBlocks() {
        return this.selectableFareBlocks;
    }

    public String getValidFrom() {
        return this.validFrom;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal versions hash alike.
        return Objects.hash(this.validFrom, this.enableForRetailSdk, this.selectableFareBlocks,
                this.rules);
    }

    public boolean isEnabledForRetailSdk() {
        return this.enableForRetailSdk;
    }
}
