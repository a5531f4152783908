/*
 * Glide decoder that turns ImageData into an AnchoredBitmap by leaving both the bitmap decode and
 * the format check to an ImageDataBitmapDecoder, then attaching the data's anchor to the result.
 */
package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cytadex.core.model.image.Anchor;
import com.cytadex.core.model.image.ImageData;

import app.image.anchored.AnchoredBitmap;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class ImageDataDecoder implements ResourceDecoder<ImageData, AnchoredBitmap> {

    @NonNull
    public final ImageDataBitmapDecoder decoder;

    public ImageDataDecoder(@NonNull ImageDataBitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource<AnchoredBitmap> decode(@NonNull ImageData data, int outWidth, int outHeight,
                                           @NonNull Options options) throws IOException {
        Resource<Bitmap> resource = decoder.decode(data, outWidth, outHeight, options);
        Anchor anchor = data.getAnchor();
        // A null bitmap resource is passed on as null, which tells Glide this source could not be
        // decoded, instead of wrapping nothing in an AnchoredBitmapResource.
        if (resource == null) {
            return null;
        }

        return new AnchoredBitmapResource(resource, anchor);
    }

    @Override
    public boolean handles(@NonNull ImageData data, @NonNull Options options) throws IOException {
        // Accepts exactly the data the wrapped decoder accepts, so format selection lives in one
        // place.
        return decoder.handles(data, options);
    }
}
