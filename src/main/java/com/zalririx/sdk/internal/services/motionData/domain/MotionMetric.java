/*
 * Provides immutable metric value types, each pairing one float with a fixed string key so callers
 * can handle many motion features through the shared getName and getValue pair. Every nested class
 * follows one pattern. A private constructor is reached only through the static of factory, and
 * static helpers taking the raw float (nameOf, hashCodeOf, toStringOf, isEqual) do the real work.
 * The instance overrides pass the stored field to those helpers. Equality and hashing both depend
 * on the float's bit-level comparison and on the exact nested class, so metrics of different kinds
 * never compare equal even when their values match.
 */
package com.zalririx.sdk.internal.services.motionData.domain;

/**
 * A named motion feature; each implementation wraps a single float value.
 */
public interface MotionMetric {
    /**
     * In every nested implementation this is a constant per class, returned through nameOf, and it
     * does not depend on the stored value.
     */
    String getName();

    /**
     * Implementations return their stored field unchanged, so NaN, infinities and negative zero
     * come back exactly as they were passed to of.
     */
    float getValue();

    /**
     * Keyed linacPeakValue; the only field is final and set once in the private constructor, so an
     * instance can be shared freely after creation.
     */
    final class PeakValue implements MotionMetric {
        private final float value;

        /**
         * Private, so of is the only way to build an instance; nothing here checks the input, so
         * NaN or infinity is stored as given.
         */
        private PeakValue(float value) {
            this.value = value;
        }

        /**
         * Allocates a new object on each call with no caching, so two calls with the same float
         * give distinct objects that must be compared with equals, not ==.
         */
        public static final PeakValue of(float value) {
            return new PeakValue(value);
        }

        /**
         * Returns its argument unchanged, with no range check or normalisation: construct(-0.0f)
         * stays negative zero.
         */
        public static float construct(float value) {
            return value;
        }

        /**
         * The argument is never read; getName relies on this to give the same key for every
         * instance of the class.
         */
        public static String nameOf(float value) {
            return "linacPeakValue";
        }

        /**
         * Float.hashCode hashes the float's bit pattern, which agrees with the Float.compare test
         * in isEqual. For example, 1.0f hashes to 1065353216, 0.0f to 0 and -0.0f to -2147483648,
         * so the two zeros stay apart.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * The value is appended through Float.toString, so of(1.5f) prints PeakValue(value=1.5)
         * and of(1e10f) prints PeakValue(value=1.0E10).
         */
        public static String toStringOf(float value) {
            return "PeakValue(value=" + value + ")";
        }

        /**
         * Routes through the static isEqual so instance equality and the static check share a
         * single rule.
         */
        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Uses Float.compare rather than ==, so NaN equals NaN here and 0.0f does not equal -0.0f;
         * this is what keeps equals consistent with hashCode.
         */
        public static boolean isEqual(float value, Object other) {
            // instanceof is false for null, so a null argument returns false here instead of
            // throwing, and any sibling metric class is rejected even if it holds the same float.
            if (!(other instanceof PeakValue)) {
                return false;
            }
            return Float.compare(value, ((PeakValue) other).unbox()) == 0;
        }

        /**
         * Returns the same field as getValue; isEqual reads the other operand through this
         * accessor after the cast.
         */
        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakFreq0; an instance never equals a PeakFreq1 or any other sibling holding the
     * same number.
     */
    final class PeakFreq0 implements MotionMetric {
        private final float value;

        private PeakFreq0(float value) {
            this.value = value;
        }

        /**
         * Every call creates a new wrapper, so identity comparison between two of(5.0f) results is
         * false even though equals is true.
         */
        public static final PeakFreq0 of(float value) {
            return new PeakFreq0(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakFreq0";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(2.0f) renders as PeakFreq0(value=2.0); the text shows the simple class name,
         * not the key returned by nameOf.
         */
        public static String toStringOf(float value) {
            return "PeakFreq0(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Example: isEqual(3.0f, PeakFreq0.of(3.0f)) is true, while isEqual(3.0f,
         * PeakFreq1.of(3.0f)) is false because the type test fails first.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakFreq0)) {
                return false;
            }
            // The cast cannot fail because the instanceof check above has already passed.
            return Float.compare(value, ((PeakFreq0) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Wraps one float under the key linacPeakFreq1; every instance method passes the stored field
     * to a static helper.
     */
    final class PeakFreq1 implements MotionMetric {
        private final float value;

        private PeakFreq1(float value) {
            this.value = value;
        }

        public static final PeakFreq1 of(float value) {
            return new PeakFreq1(value);
        }

        public static float construct(float value) {
            return value;
        }

        /**
         * Ignores value, so the key cannot differ between instances of this class.
         */
        public static String nameOf(float value) {
            return "linacPeakFreq1";
        }

        /**
         * Every NaN hashes alike because floatToIntBits collapses them to one pattern, which
         * matches Float.compare treating all NaNs as equal.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakFreq1(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // A null argument fails this test and yields false.
            if (!(other instanceof PeakFreq1)) {
                return false;
            }
            return Float.compare(value, ((PeakFreq1) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakFreq2, with the same immutability and equality rules as its siblings.
     */
    final class PeakFreq2 implements MotionMetric {
        private final float value;

        private PeakFreq2(float value) {
            this.value = value;
        }

        /**
         * This is the only route to an instance; no check rejects negative, infinite or NaN input.
         */
        public static final PeakFreq2 of(float value) {
            return new PeakFreq2(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakFreq2";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(-0.5f) gives PeakFreq2(value=-0.5).
         */
        public static String toStringOf(float value) {
            return "PeakFreq2(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * The static form compares a raw float with a metric without wrapping the float first:
         * isEqual(7.0f, of(7.0f)) is true.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakFreq2)) {
                return false;
            }
            return Float.compare(value, ((PeakFreq2) other).unbox()) == 0;
        }

        /**
         * Final accessor that mirrors getValue and gives isEqual a direct read of another
         * instance's field.
         */
        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakFreq3; instances are immutable value holders.
     */
    final class PeakFreq3 implements MotionMetric {
        private final float value;

        private PeakFreq3(float value) {
            this.value = value;
        }

        public static final PeakFreq3 of(float value) {
            return new PeakFreq3(value);
        }

        /**
         * Identity on the float: construct(4.25f) returns exactly 4.25f.
         */
        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakFreq3";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakFreq3(value=" + value + ")";
        }

        /**
         * Because equals and hashCode both reduce to the float's bits, instances work as hash
         * keys. A HashSet holding of(1.0f) reports contains(of(1.0f)) as true.
         */
        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakFreq3)) {
                return false;
            }
            // Float.compare returns 0 only for identical values, so 1.0f and 1.0000001f are
            // unequal even though they are close; there is no tolerance.
            return Float.compare(value, ((PeakFreq3) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakFreq4; holds one immutable float.
     */
    final class PeakFreq4 implements MotionMetric {
        private final float value;

        private PeakFreq4(float value) {
            this.value = value;
        }

        public static final PeakFreq4 of(float value) {
            return new PeakFreq4(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakFreq4";
        }

        /**
         * Example: of(2.0f).hashCode() is 1073741824, the bit pattern of 2.0f read as an int.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakFreq4(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        /**
         * Resolves through nameOf, so the key is the class constant linacPeakFreq4 whatever value
         * is held.
         */
        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // Exact-type check: only another PeakFreq4 can be equal, so metrics with different
            // keys never match.
            if (!(other instanceof PeakFreq4)) {
                return false;
            }
            return Float.compare(value, ((PeakFreq4) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakFreq5, following the same wrapper pattern.
     */
    final class PeakFreq5 implements MotionMetric {
        private final float value;

        private PeakFreq5(float value) {
            this.value = value;
        }

        /**
         * No validation or caching; each call stores its argument in a new object.
         */
        public static final PeakFreq5 of(float value) {
            return new PeakFreq5(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakFreq5";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Float.NaN renders as PeakFreq5(value=NaN) and positive infinity as
         * PeakFreq5(value=Infinity).
         */
        public static String toStringOf(float value) {
            return "PeakFreq5(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Equality needs both the same class and the same value under Float.compare's total order.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakFreq5)) {
                return false;
            }
            return Float.compare(value, ((PeakFreq5) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight0, with the same immutability, equality and hashing rules as the other
     * nested metrics.
     */
    final class PeakHeight0 implements MotionMetric {
        private final float value;

        private PeakHeight0(float value) {
            this.value = value;
        }

        /**
         * Creates a fresh instance each time; equal values still produce separate objects.
         */
        public static final PeakHeight0 of(float value) {
            return new PeakHeight0(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakHeight0";
        }

        /**
         * Example: of(-1.0f) hashes to -1082130432, the signed int view of the bits 0xBF800000.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakHeight0(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Delegated to by equals, so both paths apply the type test and the bitwise value
         * comparison in that order.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakHeight0)) {
                return false;
            }
            return Float.compare(value, ((PeakHeight0) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight1; a single final float is the whole state.
     */
    final class PeakHeight1 implements MotionMetric {
        private final float value;

        private PeakHeight1(float value) {
            this.value = value;
        }

        /**
         * The sole public way to build an instance; the stored value is exactly the argument.
         */
        public static final PeakHeight1 of(float value) {
            return new PeakHeight1(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakHeight1";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * of(0.1f) prints PeakHeight1(value=0.1) because Float.toString gives the shortest digits
         * that map back to the same float.
         */
        public static String toStringOf(float value) {
            return "PeakHeight1(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakHeight1)) {
                return false;
            }
            // The cast is reached only after the instanceof test succeeds, so the other operand is
            // known to be a PeakHeight1.
            return Float.compare(value, ((PeakHeight1) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight2; immutable and compared by value.
     */
    final class PeakHeight2 implements MotionMetric {
        private final float value;

        private PeakHeight2(float value) {
            this.value = value;
        }

        /**
         * Each call allocates; equal inputs give distinct but equal instances.
         */
        public static final PeakHeight2 of(float value) {
            return new PeakHeight2(value);
        }

        public static float construct(float value) {
            return value;
        }

        /**
         * Returns the constant key regardless of value, so every PeakHeight2 reports
         * linacPeakHeight2.
         */
        public static String nameOf(float value) {
            return "linacPeakHeight2";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakHeight2(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakHeight2)) {
                return false;
            }
            // Float.compare keeps equality reflexive even for NaN, which == on floats does not:
            // of(Float.NaN).equals(of(Float.NaN)) is true.
            return Float.compare(value, ((PeakHeight2) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight3; follows the shared single-float wrapper pattern.
     */
    final class PeakHeight3 implements MotionMetric {
        private final float value;

        private PeakHeight3(float value) {
            this.value = value;
        }

        /**
         * Stores the argument unchecked in a new instance.
         */
        public static final PeakHeight3 of(float value) {
            return new PeakHeight3(value);
        }

        /**
         * Identity on the input, so construct(x) == x for any non-NaN x.
         */
        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakHeight3";
        }

        /**
         * Derived only from the float's bits, which keeps equal instances hashing alike as the
         * equals contract requires.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakHeight3(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // Rejects null and every sibling type before any value comparison happens.
            if (!(other instanceof PeakHeight3)) {
                return false;
            }
            return Float.compare(value, ((PeakHeight3) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight4; holds one immutable float.
     */
    final class PeakHeight4 implements MotionMetric {
        private final float value;

        private PeakHeight4(float value) {
            this.value = value;
        }

        /**
         * No caching or range check; the float is stored exactly.
         */
        public static final PeakHeight4 of(float value) {
            return new PeakHeight4(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakHeight4";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(12.5f) prints PeakHeight4(value=12.5).
         */
        public static String toStringOf(float value) {
            return "PeakHeight4(value=" + value + ")";
        }

        /**
         * Forwards to isEqual, so a PeakHeight4 never equals a PeakHeight3 or PeakHeight5 with the
         * same value.
         */
        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Type test first, then Float.compare on the two stored values; both must pass for true.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof PeakHeight4)) {
                return false;
            }
            return Float.compare(value, ((PeakHeight4) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacPeakHeight5, the last of the numbered height metrics here.
     */
    final class PeakHeight5 implements MotionMetric {
        private final float value;

        private PeakHeight5(float value) {
            this.value = value;
        }

        /**
         * Each call creates a new wrapper around the given float.
         */
        public static final PeakHeight5 of(float value) {
            return new PeakHeight5(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacPeakHeight5";
        }

        /**
         * Example: of(0.0f) hashes to 0 but of(-0.0f) hashes to -2147483648, matching isEqual,
         * which treats those two zeros as different.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "PeakHeight5(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // A null or differently typed argument returns false here without reaching the cast.
            if (!(other instanceof PeakHeight5)) {
                return false;
            }
            return Float.compare(value, ((PeakHeight5) other).unbox()) == 0;
        }

        /**
         * Gives the same result as getValue; isEqual calls it on the cast operand.
         */
        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacMean; a Mean and a Std holding the same float remain unequal because each isEqual
     * tests for its own class.
     */
    final class Mean implements MotionMetric {
        private final float value;

        private Mean(float value) {
            this.value = value;
        }

        /**
         * Stores the argument unchecked; there is one new instance per call.
         */
        public static final Mean of(float value) {
            return new Mean(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacMean";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(3.0f) prints Mean(value=3.0).
         */
        public static String toStringOf(float value) {
            return "Mean(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Static equality used by equals: the class check runs first, then the bitwise value
         * comparison.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof Mean)) {
                return false;
            }
            return Float.compare(value, ((Mean) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacStd; immutable single-value holder.
     */
    final class Std implements MotionMetric {
        private final float value;

        private Std(float value) {
            this.value = value;
        }

        /**
         * No constraint on sign is enforced here, so of(-1.0f) is accepted as given.
         */
        public static final Std of(float value) {
            return new Std(value);
        }

        public static float construct(float value) {
            return value;
        }

        /**
         * Always returns linacStd; the parameter only keeps the helper signature uniform with the
         * others.
         */
        public static String nameOf(float value) {
            return "linacStd";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "Std(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Example: isEqual(0.5f, Std.of(0.5f)) is true, but isEqual(0.5f, Mean.of(0.5f)) is false.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof Std)) {
                return false;
            }
            return Float.compare(value, ((Std) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacRms; follows the shared wrapper pattern.
     */
    final class Rms implements MotionMetric {
        private final float value;

        private Rms(float value) {
            this.value = value;
        }

        public static final Rms of(float value) {
            return new Rms(value);
        }

        public static float construct(float value) {
            return value;
        }

        /**
         * Constant key, independent of the value passed in.
         */
        public static String nameOf(float value) {
            return "linacRms";
        }

        /**
         * Example: Float.hashCode(4.0f) is 1082130432, the int form of the bits 0x40800000.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "Rms(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Applies the same type-then-value rule as every sibling, so only an Rms can be equal.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof Rms)) {
                return false;
            }
            return Float.compare(value, ((Rms) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacShapeFactor; holds one immutable float.
     */
    final class ShapeFactor implements MotionMetric {
        private final float value;

        private ShapeFactor(float value) {
            this.value = value;
        }

        /**
         * The only public creator; equal inputs give separate objects.
         */
        public static final ShapeFactor of(float value) {
            return new ShapeFactor(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacShapeFactor";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(1.25f) prints ShapeFactor(value=1.25).
         */
        public static String toStringOf(float value) {
            return "ShapeFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof ShapeFactor)) {
                return false;
            }
            // Exact bitwise-order comparison, so no rounding tolerance applies between two
            // ShapeFactor values.
            return Float.compare(value, ((ShapeFactor) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacCrestFactor; immutable value wrapper.
     */
    final class CrestFactor implements MotionMetric {
        private final float value;

        private CrestFactor(float value) {
            this.value = value;
        }

        public static final CrestFactor of(float value) {
            return new CrestFactor(value);
        }

        /**
         * Passes the float through untouched: construct(Float.POSITIVE_INFINITY) returns infinity.
         */
        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacCrestFactor";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "CrestFactor(value=" + value + ")";
        }

        /**
         * Routes to isEqual, keeping equality consistent with hashCode for use in hashed
         * collections.
         */
        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // Filters out null and non-CrestFactor arguments before the cast below.
            if (!(other instanceof CrestFactor)) {
                return false;
            }
            return Float.compare(value, ((CrestFactor) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacImpulseFactor; follows the shared single-float pattern.
     */
    final class ImpulseFactor implements MotionMetric {
        private final float value;

        private ImpulseFactor(float value) {
            this.value = value;
        }

        /**
         * Allocates a new instance per call; compare results with equals.
         */
        public static final ImpulseFactor of(float value) {
            return new ImpulseFactor(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacImpulseFactor";
        }

        /**
         * Equal instances always share this hash because both depend only on the float's bits.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "ImpulseFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Example: isEqual(2.0f, ImpulseFactor.of(2.0f)) is true and isEqual(2.0f, null) is false.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof ImpulseFactor)) {
                return false;
            }
            return Float.compare(value, ((ImpulseFactor) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacMedianFreq; immutable holder of one float.
     */
    final class MedianFreq implements MotionMetric {
        private final float value;

        private MedianFreq(float value) {
            this.value = value;
        }

        /**
         * Stores the value exactly, with no check or rounding.
         */
        public static final MedianFreq of(float value) {
            return new MedianFreq(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacMedianFreq";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        /**
         * Example: of(50.0f) prints MedianFreq(value=50.0).
         */
        public static String toStringOf(float value) {
            return "MedianFreq(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        public static boolean isEqual(float value, Object other) {
            // Prevents a MeanFreq with the same number from counting as equal.
            if (!(other instanceof MedianFreq)) {
                return false;
            }
            return Float.compare(value, ((MedianFreq) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacMeanFreq; follows the shared wrapper pattern.
     */
    final class MeanFreq implements MotionMetric {
        private final float value;

        private MeanFreq(float value) {
            this.value = value;
        }

        public static final MeanFreq of(float value) {
            return new MeanFreq(value);
        }

        public static float construct(float value) {
            return value;
        }

        /**
         * Returns the fixed key whatever float is passed.
         */
        public static String nameOf(float value) {
            return "linacMeanFreq";
        }

        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "MeanFreq(value=" + value + ")";
        }

        /**
         * Delegates to isEqual; NaN equals NaN and 0.0f differs from -0.0f under this rule.
         */
        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Type check, then Float.compare on the two stored floats; both must pass for true.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof MeanFreq)) {
                return false;
            }
            return Float.compare(value, ((MeanFreq) other).unbox()) == 0;
        }

        public final float unbox() {
            return value;
        }
    }

    /**
     * Keyed linacClearanceFactor; holds one immutable float like its siblings.
     */
    final class ClearanceFactor implements MotionMetric {
        private final float value;

        private ClearanceFactor(float value) {
            this.value = value;
        }

        /**
         * The only way to obtain an instance; each call returns a new object.
         */
        public static final ClearanceFactor of(float value) {
            return new ClearanceFactor(value);
        }

        public static float construct(float value) {
            return value;
        }

        public static String nameOf(float value) {
            return "linacClearanceFactor";
        }

        /**
         * Example: of(0.5f) hashes to 1056964608, the int form of the bits 0x3F000000.
         */
        public static int hashCodeOf(float value) {
            return Float.hashCode(value);
        }

        public static String toStringOf(float value) {
            return "ClearanceFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return isEqual(value, other);
        }

        @Override
        public String getName() {
            return nameOf(value);
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeOf(value);
        }

        @Override
        public String toString() {
            return toStringOf(value);
        }

        /**
         * Static equality rule shared with equals: same class and identical value under
         * Float.compare.
         */
        public static boolean isEqual(float value, Object other) {
            if (!(other instanceof ClearanceFactor)) {
                return false;
            }
            return Float.compare(value, ((ClearanceFactor) other).unbox()) == 0;
        }

        /**
         * Final accessor equal to getValue, read by isEqual on the cast argument.
         */
        public final float unbox() {
            return value;
        }
    }
}
