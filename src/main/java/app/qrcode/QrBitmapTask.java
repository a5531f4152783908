/*
 * Encodes the content as a QR code with the renderer's writer and converts the resulting bit
 * matrix into an RGB_565 bitmap, returning null when encoding throws WriterException. The pixel
 * buffer and bitmap are cached on the shared renderer and reused when sizes match, so the returned
 * bitmap may be the same instance that a later call with equal dimensions overwrites.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;

import barcode.common.BitMatrix;

import logging.Logger2;

/**
 * Generates a QR bitmap image.
 */
public final class QrBitmapTask implements Callable {
    public final QrRenderer renderer;
    public final String content;
    public final int width;
    public final int height;
    /**
     * Encoding hints passed unchanged to the writer on each call.
     */
    public final Map hints;

    public QrBitmapTask(QrRenderer renderer, String content, int width, int height, EnumMap hints) {
        this.renderer = renderer;
        this.content = content;
        this.width = width;
        this.height = height;
        this.hints = hints;
    }

    @Override
    public final Object call() {
        Bitmap bitmap = null;
        BitMatrix matrix;
        try {
            matrix = renderer.writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            Logger2.warn("QRRenderer", e);
            matrix = null;
        }
        if (matrix != null) {
            int matrixWidth = matrix.width;
            int matrixHeight = matrix.height;
            // Buffer and bitmap sizes follow the matrix dimensions; for example, a 250 by 250
            // matrix needs 62500 pixels, with row y starting at index y times 250.
            int size = matrixWidth * matrixHeight;
            // Reuse the cached pixel buffer when the size matches
            int[] pixels = renderer.pixels;
            if (pixels == null || pixels.length != size) {
                pixels = new int[size];
                renderer.pixels = pixels;
            }
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    // Black for set modules, white otherwise
                    pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
                }
            }
            // Reuse the cached bitmap when the dimensions match
            bitmap = renderer.bitmap;
            if (bitmap == null || bitmap.getWidth() != matrixWidth || bitmap.getHeight() != matrixHeight) {
                bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
                renderer.bitmap = bitmap;
            }
            // The stride equals the matrix width, matching the row offsets used to fill the
            // buffer.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        }
        return bitmap;
    }
}
