package com.belsavik.talrovo.sdk.internal.models.storedvalue;

/**
 * The smallest and largest top-up allowed, in minor units.
 */
public class TopUpRestrictions {

    private final Long min;
    private final Long max;

    public TopUpRestrictions(final Long min, final Long max) {
        this.min = min;
        this.max = max;
    }

    public Long getMin() {
        return min;
    }

    public Long getMax() {
        return max;
    }
}
