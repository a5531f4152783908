/*
 * Tests sizes against aspect ratios and ranks ratios against a target. isSizeMatchingRatio accepts
 * an exact width:height match. For sizes whose area reaches the SizeLimits reference area, it also
 * accepts the few pixels of drift left by 16-pixel alignment, checked through
 * isCloseToAspectRatio. AspectRatioComparator turns each ratio into a rectangle scaled against its
 * stored target ratio and prefers rectangles that cover the target rectangle, smaller first, then
 * the larger overlap.
 */
package app.camera.util;

import android.graphics.RectF;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sizes.SizeLimits;

import java.util.Comparator;

public final class AspectRatios {

    public static final @NonNull Rational RATIO_4_3 = new Rational(4, 3);
    public static final @NonNull Rational RATIO_3_4 = new Rational(3, 4);
    public static final @NonNull Rational RATIO_16_9 = new Rational(16, 9);
    public static final @NonNull Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * Returns whether the size matches the ratio. Sizes at least as large as the reference size
     * may also match when they are aligned to multiples of 16.
     */
    public static boolean isSizeMatchingRatio(@Nullable Rational ratio, @NonNull Size size) {
        boolean match = false;
        Size targetSize = SizeLimits.REFERENCE_SIZE;

        if (ratio != null) {

            // Rational reduces both sides, so 1920x1080 equals 16:9 here without any tolerance.
            if (ratio.equals(new Rational(size.getWidth(), size.getHeight()))) {
                match = true;
            } else if (size.getWidth() * size.getHeight() >= SizeLimits.getArea(targetSize)) {
                int width = size.getWidth();
                int height = size.getHeight();
                Rational inverseRatio = new Rational(ratio.getDenominator(), ratio.getNumerator());
                int extra16MultipleWidth = width % 16;
                // With both sides aligned either one may carry padding, so both orientations are
                // tried; for example 1920x1088 at 16:9 gives 1072 * 16 / 9 ≈ 1905.8, inside
                // 1904..1936, so it matches.
                if (extra16MultipleWidth == 0 && height % 16 == 0) {
                    return isCloseToAspectRatio(Math.max(0, height - 16), width, ratio)
                            || isCloseToAspectRatio(Math.max(0, width - 16), height, inverseRatio);
                } else if (extra16MultipleWidth == 0) {
                    // Only the width is aligned, so the height scaled by the ratio must land
                    // within 16 of the width.
                    return isCloseToAspectRatio(height, width, ratio);
                } else if (height % 16 == 0) {
                    // Only the height is aligned, so the width scaled by the inverse ratio is
                    // tested against the height.
                    return isCloseToAspectRatio(width, height, inverseRatio);
                } else {
                    // With neither side aligned, only the exact match counts.
                    return false;
                }
            }

        }


        return match;
    }

    /**
     * Returns whether size0 scaled by the ratio lies within 16 of size1, which must be a
     * multiple of 16.
     */
    public static boolean isCloseToAspectRatio(int size0, int size1, @NonNull Rational ratio) {
        boolean ok = (size1 % 16) == 0;
        androidx.appcompat.widget.j_2.e(ok);

        // Example: size0 1080 at 16:9 gives 1920.0, accepted against size1 1920 because 1904 <
        // 1920 < 1936; both bounds are exclusive and the lower one is clamped at 0.
        double targetRatio =
                (ratio.getNumerator() * size0) / (double) ratio.getDenominator();
        return targetRatio > Math.max(0, size1 - 16) && targetRatio < (size1 + 16);
    }

    public static final class AspectRatioComparator implements Comparator<Rational> {

        public final @NonNull
        Rational targetRatio;
        public @NonNull
        final RectF targetRect;


        public AspectRatioComparator(@NonNull Rational targetRatio,
                                     @Nullable Rational outputRotation) {
            // The stored target is outputRotation, or 4:3 when that is null; the targetRatio
            // argument only feeds targetRect on the next line.
            this.targetRatio = (outputRotation != null) ? outputRotation : new Rational(4, 3);
            // toRectF reads the field set on the line above, so these two assignments must keep
            // this order.
            this.targetRect = toRectF(targetRatio);
        }

        @Override
        public int compare(Rational ratio1, Rational ratio2) {

            if (ratio1.equals(ratio2)) {
                return 0;
            }

            RectF rect1 = toRectF(ratio1);
            RectF rect2 = toRectF(ratio2);

            // Check if the rect can cover the target to ensure crop available.
            boolean rect1Covered = rect1.width() >= targetRect.width()
                    && rect1.height() >= targetRect.height();
            boolean rect2Covered = rect2.width() >= targetRect.width()
                    && rect2.height() >= targetRect.height();
            // When both rectangles cover the target, the smaller area sorts first.
            if (rect1Covered && rect2Covered) {

                float area1 = rect1.width() * rect1.height();
                float area2 = rect2.width() * rect2.height();
                return (int) Math.signum(area1 - area2);
            } else if (rect1Covered) {

                // A covering rectangle always sorts before a non-covering one.
                return -1;
            } else if (rect2Covered) {

                return 1;
            }

            double intersectionArea1 = intersectionArea(rect1, targetRect);
            double intersectionArea2 = intersectionArea(rect2, targetRect);

            if (intersectionArea1 != intersectionArea2) {

                // Negated so the larger overlap sorts first.
                return -(int) Math.signum(intersectionArea1 - intersectionArea2);
            }


            return 0;
        }

        /**
         * toRectF anchors every rectangle at the origin, so the overlap is the smaller width times
         * the smaller height.
         */
        public static float intersectionArea(@NonNull RectF rect1, @NonNull RectF rect2) {
            float w = (rect1.width() < rect2.width()) ? rect1.width() : rect2.width();
            float h = (rect1.height() < rect2.height()) ? rect1.height() : rect2.height();
            return w * h;
        }

        /**
         * Fits the ratio into the target's numerator-by-denominator box: a wider ratio keeps the
         * target width, and a narrower one keeps the target height. With target 4:3, 16:9 gives 4
         * by 2.25 and 1:1 gives 3 by 3.
         */
        public RectF toRectF(@NonNull Rational ratio) {
            float ratioFloat = ratio.floatValue();
            if (ratioFloat == targetRatio.floatValue()) {

                return new RectF(0, 0, targetRatio.getNumerator(), targetRatio.getDenominator());
            } else if (ratio.floatValue() > targetRatio.floatValue()) {

                return new RectF(0, 0, targetRatio.getNumerator(),
                        targetRatio.getNumerator() * (float) ratio.getDenominator()
                                / ratio.getNumerator());
            } else {

                return new RectF(0, 0,
                        targetRatio.getDenominator() * (float) ratio.getNumerator()
                                / ratio.getDenominator(), targetRatio.getDenominator());
            }
        }
    }
}
