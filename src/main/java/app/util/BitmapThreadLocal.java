/*
 * Gives each thread its own ARGB_8888 bitmap of fixed width and height, created on that thread's
 * first get() and reused by its later calls.
 */
package app.util;

import android.graphics.Bitmap;

public final class BitmapThreadLocal extends ThreadLocal<Bitmap> {
    public final int width;
    public final int height;
    private static final Bitmap.Config CONFIG = Bitmap.Config.ARGB_8888;

    public BitmapThreadLocal(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Bitmap initialValue() {
        return Bitmap.createBitmap(width, height, CONFIG);
    }
}
