package app.util;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;

@SuppressWarnings("unused")
public final class Range<T extends Comparable<T>> {

    public final T min;
    public final T max;

    /**
     * Null bounds throw IllegalArgumentException; min is not checked to be at most max.
     */
    public Range(@NonNull T min, @NonNull T max) {
        Preconditions2.checkNotNull(min, "min");
        this.min = min;
        Preconditions2.checkNotNull(max, "max");
        this.max = max;
    }

    /**
     * @param x A value to compare.
     * @return whether a given value is in this range.
     */
    public boolean contains(@NonNull T x) {
        // Both bounds are inclusive.
        return (x.compareTo(min) >= 0) && (x.compareTo(max) <= 0);
    }

    /**
     * @param num A value to compare.
     * @return whether a given value is in this range, with {@link #max} excluded.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean containsExclusiveMax(Integer num) {
        // Raw casts let an Integer be compared to any T; a non-Integer T throws
        // ClassCastException.
        return ((Comparable) num).compareTo(min) >= 0 && ((Comparable) num).compareTo(max) < 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Range)) {
            return false;
        } else {
            Range<?> other = (Range<?>) object;
            return MiscUtils.equalsNullSafe(other.min, min) && MiscUtils.equalsNullSafe(other.max, max);
        }
    }

    @Override
    public int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(min), HashUtils.safeHashCode(max));
    }
}
