/*
 * Decodes built-in format image bytes into a Bitmap resource. When a dimension is not requested,
 * the image bounds are first read with a per-thread bounds-only BitmapFactory.Options. They are
 * then scaled by the display density divided by a density bucket from integer resources. The bytes
 * are finally decoded at that size by the Downsampler held in bitmapPool.
 */
package decoders;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.cytadex.image.glide.data.ImageData;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import app.integerres.IntegerResources;

/**
 * This decoder knows how to decode built-in image bytes to a {@link Bitmap}.
 */
public final class BuiltInImageDecoder implements ResourceDecoder {

    /**
     * One Options object per thread, because decodeByteArray writes outWidth and outHeight into it
     * and a shared instance would let threads overwrite each other's bounds.
     */
    @NonNull
    public static final BoundsOptionsHolder BOUNDS_OPTIONS = new BoundsOptionsHolder();

    @NonNull
    public final float density;
    @NonNull
    public final com.bumptech.glide.load.resource.bitmap.Downsampler bitmapPool;

    public BuiltInImageDecoder(@NonNull Resources resources, @NonNull com.bumptech.glide.load.resource.bitmap.Downsampler bitmapPool) {
        this.bitmapPool = bitmapPool;
        // Example: a bucket of 160 on a 480 dpi display gives density 3.0, so a 24 px wide image
        // is requested at 72 px.
        final float baseDensity = resources.getInteger(IntegerResources.screen_density_bucket);
        density = (resources.getDisplayMetrics().densityDpi) / baseDensity;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth, int requestedHeight, @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;
        // model must be an ImageData, or the cast throws.
        return decodeBitmap(imageData, requestedWidth, requestedHeight, options);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;
        // Handles only the built-in format.
        return imageData.format == ImageData.Format.BUILT_IN;
    }

    public Resource<Bitmap> decodeBitmap(@NonNull ImageData imageData, int requestedWidth, int requestedHeight, @NonNull Options options) throws IOException {
        // Decode the built-in bitmap image.
        final byte[] buffer = imageData.data;
        // Integer.MIN_VALUE on either side means that dimension was not requested; the other one
        // keeps its requested value.
        if (requestedWidth == Integer.MIN_VALUE || requestedHeight == Integer.MIN_VALUE) {
            // No explicit size was requested, so derive it from the image size.
            final BitmapFactory.Options bufferOptions = (BitmapFactory.Options) BOUNDS_OPTIONS.get();
            // Decode only the image bounds.
            BitmapFactory.decodeByteArray(buffer, 0, buffer.length, bufferOptions);
            final float densityFactor = density;
            // Scale the original size by the screen density factor.
            if (requestedWidth == Integer.MIN_VALUE) {
                // Rounded to the nearest pixel: outWidth 25 at density 1.5 gives 37.5, which
                // becomes 38.
                requestedWidth = Math.round(bufferOptions.outWidth * densityFactor);
            }
            if (requestedHeight == Integer.MIN_VALUE) {
                requestedHeight = Math.round(bufferOptions.outHeight * densityFactor);
            }
        }

        final ByteArrayInputStream dataIS = new ByteArrayInputStream(buffer);
        // The full decode reads the same bytes again through a new stream at the resolved size.
        return bitmapPool.decode(dataIS, requestedWidth, requestedHeight, options);
    }

    public static final class BoundsOptionsHolder extends ThreadLocal {
        @Override
        public Object initialValue() {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeByteArray fill only the out dimensions without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            return options;
        }
    }
}
