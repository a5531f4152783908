/*
 * Decodes a ViewImage by letting ViewRenderDecoder render it and wrapping the resulting bitmap
 * with the view image's anchor as an AnchoredBitmapResource, so results come out as BitmapIcon.
 */
package decoders;

import androidx.annotation.NonNull;

import com.cytadex.image.model.ViewImage;

import java.io.IOException;

import app.codec.Options;
import app.codec.ResourceDecoder;
import engine.Resource;

/**
 * Glide decoder for {@link ViewImage}.
 */
public final class ViewImageDecoder implements ResourceDecoder {

    @NonNull public final ViewRenderDecoder viewDecoder;

    public ViewImageDecoder(@NonNull ViewRenderDecoder viewDecoder) {
        this.viewDecoder = viewDecoder;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth,
                           int requestedHeight, @NonNull Options options) throws IOException {
        final ViewImage viewImage = (ViewImage) model;
        // If the render decoder returns null, create returns null too.
        return AnchoredBitmapResource.create(viewDecoder.decode(viewImage, requestedWidth, requestedHeight, options), viewImage.anchor);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        final ViewImage viewImage = (ViewImage) model;
        // Acceptance is fully delegated, and ViewRenderDecoder.handles returns true for any
        // ViewImage.
        return viewDecoder.handles(viewImage, options);
    }
}
