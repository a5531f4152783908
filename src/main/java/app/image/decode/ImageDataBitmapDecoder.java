/*
 * A Glide decoder that turns an ImageData's raw bytes into a bitmap. It hands the bytes, as an
 * in-memory stream, to the shared downsampler, which scales them to the requested width and
 * height.
 */
package app.image.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.cytadex.core.model.image.ImageData;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Decodes the bytes of a built-in (bitmap file) {@link ImageData} through the shared downsampler;
 * MVF and nine-patch data go to their own decoders.
 */
public final class ImageDataBitmapDecoder implements ResourceDecoder<ImageData, Bitmap> {

    @NonNull
    public final Resources resources;

    @NonNull
    public final Downsampler downsampler;

    public ImageDataBitmapDecoder(@NonNull Resources resources, @NonNull Downsampler downsampler) {
        this.resources = resources;
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ImageData data, @NonNull Options options) {
        // Any other format returns false, so Glide tries its other registered decoders for that
        // data.
        return data.getFormat() == ImageData.Format.BUILT_IN;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ImageData data, int width, int height, @NonNull Options options)
            throws IOException {
        // The bytes are read straight from the data's array, and the requested size and options go
        // unchanged to the downsampler.
        return downsampler.decode(new ByteArrayInputStream(data.getData()), width, height, options);
    }
}
