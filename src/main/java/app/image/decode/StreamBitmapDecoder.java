/*
 * Glide decoder that turns an InputStream into an AnchoredBitmap by giving the stream, together
 * with a DownsamplerCallback holding the wrapped Glide StreamBitmapDecoder, the requested size and
 * the options, to GlideDataHelper.decodeStream.
 */
package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cytadex.core.image.glide.utils.GlideDataHelper;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.DownsamplerCallback;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, AnchoredBitmap> {

    /**
     * Written fully qualified because this class shares the simple name StreamBitmapDecoder with
     * the Glide decoder it wraps.
     */
    @NonNull
    public final com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder downsampler;

    public StreamBitmapDecoder(@NonNull com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public Resource<AnchoredBitmap> decode(@NonNull InputStream data, int outWidth, int outHeight,
                                   @NonNull Options options) throws IOException {
        return GlideDataHelper.decodeStream(data, new DownsamplerCallback(downsampler, outWidth, outHeight, options));
    }

    @Override
    public boolean handles(@NonNull InputStream data, @NonNull Options options) throws IOException {
        // Claims every stream without inspecting it.
        return true;
    }
}
