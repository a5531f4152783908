package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Brings a drawn MVF bitmap to the requested size: as drawn when the original size (or its own)
 * is asked for, else scaled to the requested size, the drawn bitmap going back to the pool.
 */
public final class MvfTransformer {

    public Resource<Bitmap> transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width,
                                      int height, @NonNull Options options) {
        if (width == Integer.MIN_VALUE) {
            width = bitmap.getWidth();
        }
        if (height == Integer.MIN_VALUE) {
            height = bitmap.getHeight();
        }
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return BitmapResource.obtain(bitmap, bitmapPool);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmapPool.put(bitmap);
        return BitmapResource.obtain(scaled, bitmapPool);
    }
}
