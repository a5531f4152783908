package app.util;

import text.StringBuilders;
import app.hashing.HashUtils;

/**
 * An implementation of a mutable pair (similar to {@link android.util.Pair}).
 *
 * @param <F> Content type of the first part of the pair.
 * @param <S> Content type of the second part of the pair.
 */
public final class MutablePair<F, S> {

    public F first;

    public S second;

    public MutablePair() {
        this(null, null);
    }

    /**
     * Only Long and Integer are accepted, yet they are cast to F and S unchecked, so a mismatched
     * type fails later at the point of use.
     */
    @SuppressWarnings("unchecked")
    public MutablePair(Long first, Integer second) {
        this.first = (F) first;
        this.second = (S) second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MutablePair)) return false;
        //noinspection rawtypes
        MutablePair other = (MutablePair) obj;
        // Equality is by both values, null-tolerant; any two MutablePairs compare regardless of
        // their type parameters.
        return MiscUtils.equalsNullSafe(first, other.first) && MiscUtils.equalsNullSafe(second, other.second);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: both fields feed the hash, null allowed.
        return HashUtils.hashInts(HashUtils.safeHashCode(first), HashUtils.safeHashCode(second));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("(").append(first).append(", ");
        return StringBuilders.appendAndBuild(sb, second, ")");
    }
}
