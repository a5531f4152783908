/*
 * Glide decoder that turns a ViewImage into an AnchoredBitmap: a ViewBitmapDecoder renders the
 * bitmap and this class attaches the ViewImage's anchor to it.
 */
package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cytadex.core.model.image.Anchor;
import com.cytadex.core.model.image.ViewImage;

import app.image.anchored.AnchoredBitmap;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

public final class ViewImageDecoder implements ResourceDecoder<ViewImage, AnchoredBitmap> {

    @NonNull
    public final ViewBitmapDecoder decoder;

    public ViewImageDecoder(@NonNull ViewBitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public Resource<AnchoredBitmap> decode(@NonNull ViewImage data, int outWidth, int outHeight,
                                           @NonNull Options options) throws IOException {
        Resource<Bitmap> resource = decoder.decode(data, outWidth, outHeight, options);
        Anchor anchor = data.getAnchor();
        // A null bitmap resource gives null, so Glide sees no result from this decoder rather than
        // an anchored wrapper around nothing.
        if (resource == null) {
            return null;
        }

        return new AnchoredBitmapResource(resource, anchor);
    }

    @Override
    public boolean handles(@NonNull ViewImage data, @NonNull Options options) throws IOException {
        // Claims every ViewImage; whether it can be rendered is left to the wrapped decoder's
        // decode.
        return true;
    }
}
