/*
 * Reuses the built-in decoder for both decoding and format checks on ImageData, then pairs the
 * decoded bitmap with the ImageData's anchor in an AnchoredBitmapResource so callers receive a
 * BitmapIcon.
 */
package decoders;

import androidx.annotation.NonNull;

import com.cytadex.image.glide.data.ImageData;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * This decoder uses the {@link BuiltInImageDecoder} and wraps the decoded bitmap together with the
 * anchor of the {@link ImageData} in a {@link BitmapIcon}.
 */
public final class ImageDataDecoderAdapter implements ResourceDecoder {

    @NonNull
    public final BuiltInImageDecoder decoder;

    public ImageDataDecoderAdapter(@NonNull BuiltInImageDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth, int requestedHeight,
                           @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;
        // create returns null when decodeBitmap gives null, so a failed decode passes on as null
        // rather than as an empty wrapper.
        return AnchoredBitmapResource.create(
                decoder.decodeBitmap(imageData, requestedWidth, requestedHeight, options),
                imageData.anchor);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        final ImageData imageData = (ImageData) model;
        // Accepts exactly what the built-in decoder accepts, the BUILT_IN format.
        return decoder.handles(imageData, options);
    }
}
