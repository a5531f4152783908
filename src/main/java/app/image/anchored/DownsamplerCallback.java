package app.image.anchored;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the bitmap part of a stream with Glide's stream decoder at the size and options of the
 * request it was made for.
 */
public final class DownsamplerCallback {

    @NonNull
    public final StreamBitmapDecoder decoder;
    public final int width;
    public final int height;
    @NonNull
    public final Options options;

    public DownsamplerCallback(@NonNull StreamBitmapDecoder decoder, int width, int height, @NonNull Options options) {
        this.decoder = decoder;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public Resource<Bitmap> decode(@NonNull InputStream stream) throws IOException {
        return decoder.decode(stream, width, height, options);
    }
}
