/*
 * Holds the QR writer plus the pixel buffer and bitmap that QrBitmapTask caches here; both start
 * null and are replaced when sizes change.
 */
package app.qrcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import barcode.qrcode.QrWriter;

/**
 * Helper class to render QR bitmap images.
 */
public final class QrRenderer {

    @NonNull
    public final QrWriter writer;
    public volatile int[] pixels;
    public volatile Bitmap bitmap;

    public QrRenderer() {
        writer = new QrWriter();
        pixels = null;
        bitmap = null;
    }
}
