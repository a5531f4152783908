package app.camera.util;

import androidx.annotation.NonNull;

/**
 * A ratio which uses {@code long} for numerator and denominator.
 */
public final class LongRatio {

    /**
     * Values are stored as given: they are not reduced, and a zero denominator is not rejected.
     */
    public final long numerator;
    public final long denominator;

    public LongRatio(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @NonNull
    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
