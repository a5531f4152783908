package app.util;

import java.util.Objects;

import text.StringBuilders;

/**
 * An implementation of an immutable pair (similar to {@link android.util.Pair}).
 *
 * @param <F> Content type of the first part of the pair.
 * @param <S> Content type of the second part of the pair.
 */
public final class ImmutablePair<F, S> {

    public final F first;

    public final S second;

    public ImmutablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality is by both values, null-tolerant, ignoring the type parameters.
        if (!(obj instanceof ImmutablePair)) return false;
        //noinspection rawtypes
        ImmutablePair other = (ImmutablePair) obj;
        return MiscUtils.equalsNullSafe(first, other.first) && MiscUtils.equalsNullSafe(second, other.second);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: both fields feed the hash, null allowed.
        return (629 + Objects.hashCode(first)) * 37 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("(").append(first).append(", ");
        return StringBuilders.appendAndBuild(sb, second, ")");
    }
}
