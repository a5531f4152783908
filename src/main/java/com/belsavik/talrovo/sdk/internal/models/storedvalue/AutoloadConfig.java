/*
 * Immutable bundle of autoload settings: balance thresholds as AutoloadThresholdRestrictions,
 * amount limits as AutoloadAmountRestrictions, and a list of Long increments. Equality and hashing
 * delegate to those two restriction classes, which compare their long bounds, and to list equality
 * for the increments.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.List;
import java.util.Objects;

public class AutoloadConfig {

    private final AutoloadThresholdRestrictions thresholds;
    private final AutoloadAmountRestrictions limits;
    private final List<Long> autoloadIncrements;

    public AutoloadConfig(
            AutoloadThresholdRestrictions thresholds,
            AutoloadAmountRestrictions limits,
            List<Long> autoloadIncrements) {
        this.thresholds = thresholds;
        this.limits = limits;
        this.autoloadIncrements = autoloadIncrements;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AutoloadConfig that = (AutoloadConfig) o;
        // All three comparisons are null-safe; for autoloadIncrements, List equality is
        // element-wise and ordered, so the lists [500, 1000] and [1000, 500] make two configs
        // unequal.
        return Objects.equals(thresholds, that.thresholds)
                && Objects.equals(limits, that.limits)
                && Objects.equals(autoloadIncrements, that.autoloadIncrements);
    }

    public List<Long> getAutoloadIncrements() {
        return autoloadIncrements;
    }

    public AutoloadAmountRestrictions getLimits() {
        return limits;
    }

    public AutoloadThresholdRestrictions getThresholds() {
        return thresholds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(thresholds, limits, autoloadIncrements);
    }
}
