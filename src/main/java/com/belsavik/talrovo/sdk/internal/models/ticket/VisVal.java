/*
 * Holds a list of integers and one Integer in mutable, nullable fields, with equality and hashing
 * over both.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.List;

public class VisVal {

    private List<Integer> seed;
    private Integer starts;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final VisVal that = (VisVal) obj;
        // Checks starts first, then compares seed element by element in order, so [1, 2] and [2,
        // 1] are not equal.
        if (starts != null ? !starts.equals(that.starts) : that.starts != null) {
            return false;
        }
        return seed != null ? seed.equals(that.seed) : that.seed == null;
    }

    public List<Integer> getSeed() {
        return seed;
    }

    public Integer getStarts() {
        return starts;
    }

    @Override
    public int hashCode() {
        // With starts = 2 and seed null, the hash is 31 × 2 + 0 = 62.
        int result = starts != null ? starts.hashCode() : 0;
        result = 31 * result + (seed != null ? seed.hashCode() : 0);
        return result;
    }

    public void setSeed(final List<Integer> seed) {
        this.seed = seed;
    }

    public void setStarts(final Integer starts) {
        this.starts = starts;
    }
}
