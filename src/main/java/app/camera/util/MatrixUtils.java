package app.camera.util;

import android.opengl.Matrix;

import androidx.annotation.NonNull;

/**
 * Util class for transformation matrices.
 */
public final class MatrixUtils {

    /**
     * Rotates the given matrix around the center of the texture cropRect.
     *
     * @param matrix  The matrix to be rotated.
     * @param degrees The degrees to rotate the matrix.
     */
    public static void rotateAroundCenter(@NonNull float[] matrix, float degrees) {
        float halfWidth = 0.5f, halfHeight = 0.5f;
        // The order of translate, rotate, translate back makes the texture center (0.5, 0.5) the
        // pivot. Reordering these calls moves the pivot.
        Matrix.translateM(matrix, 0, halfWidth, halfHeight, 0);
        Matrix.rotateM(matrix, 0, degrees, 0, 0, 1);
        Matrix.translateM(matrix, 0, -halfWidth, -halfHeight, 0);
    }

    /**
     * Flips the given matrix vertically around the center of the texture cropRect.
     *
     * @param matrix The matrix to be flipped.
     */
    public static void flipVertically(@NonNull float[] matrix) {
        float left = 0, bottom = 0;
        // centerY is 0.5. Scaling y by -1 about it maps y to 1 - y, so 0.25 becomes 0.75.
        float centerY = (bottom + 1) / 2;
        Matrix.translateM(matrix, 0, left, centerY, 0);
        Matrix.scaleM(matrix, 0, 1, -1, 1);
        Matrix.translateM(matrix, 0, -left, -centerY, 0);
    }

}
