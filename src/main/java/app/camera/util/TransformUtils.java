/*
 * Geometry helpers for camera output. They build a matrix that maps sensor coordinates through a
 * normalized -1..1 square into UI coordinates, rotate sizes by multiples of 90 degrees and detect
 * crops. A loose aspect-ratio test allows one pixel of rounding per side.
 */
package app.camera.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;

/**
 * Util class for transformation matrices.
 */
public final class TransformUtils {

    public static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    /**
     * Gets the transformation matrix that converts sensor coordinates to UI coordinates.
     *
     * <p>The matrix is based on 4 pieces of information: sensor rect, sensor rotation,
     * is mirroring and UI rect.
     */
    public static @NonNull Matrix getTransformMatrix(@NonNull RectF sensor,
                                                     @NonNull RectF ui,
                                                     int sensorToBufferRotationDegrees,
                                                     boolean isMirroring) {
        // Map from sensor to normalized space.
        Matrix surfaceToNormalized = new Matrix();
        // The sensor rect is stretched onto a square centered at the origin, so the rotation and
        // mirror that follow pivot about the sensor center.
        surfaceToNormalized.setRectToRect(sensor, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        surfaceToNormalized.postRotate(sensorToBufferRotationDegrees);
        if (isMirroring) {
            // Mirroring comes after rotation, so it flips horizontally in the already rotated
            // frame.
            surfaceToNormalized.postScale(-1, 1);
        }

        // Map from normalized to UI space.
        Matrix normalizedToUi = new Matrix();
        // FILL scales each axis separately, so the result always spans the whole UI rect even when
        // the aspect ratios differ.
        normalizedToUi.setRectToRect(NORMALIZED_RECT, ui, Matrix.ScaleToFit.FILL);

        // Combine the two transformations.
        surfaceToNormalized.postConcat(normalizedToUi);

        return surfaceToNormalized;
    }

    /**
     * Returns {@code true} if a size is cropped.
     */
    public static boolean isCropped(@NonNull Rect cropRect, @NonNull Size size) {
        // A size counts as uncropped only when the crop starts at the origin and spans exactly the
        // full width and height.
        return !(cropRect.left == 0 && cropRect.top == 0
                && cropRect.width() == size.getWidth()
                && cropRect.height() == size.getHeight());
    }

    public static @NonNull Size rotateSize(@NonNull Size size, int degrees) {
        boolean multipleOf90 = ((degrees % 90) == 0);
        androidx.appcompat.widget.j_2.c("Invalid rotation degrees: " + degrees, multipleOf90);

        // Normalizing first lets -90 and 450 count as the quarter turns 270 and 90.
        degrees = normalizeDegrees(degrees);

        if (isQuarterTurn(degrees)) {
            return new Size(size.getHeight(), size.getWidth());
        } else {
            return size;
        }
    }

    public static boolean isQuarterTurn(int degrees) {
        switch (degrees) {
            case 0:
            case 180:
                return false;
            case 90:
            case 270:
                return true;
        }
        // Once normalized, any multiple of 90 matches a case above; every other value throws here.
        throw new IllegalArgumentException("Invalid rotation degrees: " + degrees);
    }

    public static @NonNull Size sizeOf(@NonNull Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static boolean isAspectRatioMatch(@NonNull Size size1, boolean mirrorSize1,
                                             @NonNull Size size2) {
        float size1MaxRatio;
        float size1MinRatio;
        if (mirrorSize1) {
            // With mirrorSize1 set, size1 uses its exact ratio with no tolerance.
            size1MaxRatio = (float) size1.getWidth() / size1.getHeight();
            size1MinRatio = size1MaxRatio;
        } else {
            // Without it, the range widens by one pixel each way: 1920x1080 spans 1919/1081 to
            // 1921/1079, about 1.7752 to 1.7804.
            size1MaxRatio = (size1.getWidth() + 1f) / (size1.getHeight() - 1f);
            size1MinRatio = (size1.getWidth() - 1f) / (size1.getHeight() + 1f);
        }

        float size2MaxRatio = (size2.getWidth() + 1f) / (size2.getHeight() - 1f);
        float size2MinRatio = (size2.getWidth() - 1f) / (size2.getHeight() + 1f);

        // The ratios match when the two ranges overlap at all.
        return size1MaxRatio >= size2MinRatio && size2MaxRatio >= size1MinRatio;
    }

    public static int normalizeDegrees(int degrees) {
        // Adding 360 after the first modulo lifts Java's negative remainder, so -90 gives 270.
        return ((degrees % 360) + 360) % 360;
    }

}
