package app.image.anchored;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

/**
 * The shared downsampler and array pool with which a drawn bitmap is re-decoded at the requested
 * size.
 */
public final class AnchoredBitmapConverter {

    @NonNull
    public final Downsampler bitmapDecoder;

    @NonNull
    public final ArrayPool arrayPool;

    public AnchoredBitmapConverter(@NonNull Downsampler bitmapDecoder, @NonNull ArrayPool arrayPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.arrayPool = arrayPool;
    }
}
