/*
 * Adapts the anchored drawable decoder to Glide's ResourceDecoder contract. Glide asks handles
 * first, then calls decode with the target size, and the result is wrapped as a Glide resource.
 * Both steps delegate to the single decoder passed in.
 */
package drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.cytadex.core.model.image.ImageData;

import java.io.IOException;

import app.image.anchored.AnchoredDrawable;
import app.image.decoder.AnchoredDrawableResource;
import image.AnchoredDrawableDecoder;

/**
 * Glide decoder of {@link ImageData} to an {@link AnchoredDrawable}, through the shared
 * {@link AnchoredDrawableDecoder}.
 */
public final class AnchoredDrawableSourceDecoder implements ResourceDecoder<ImageData, AnchoredDrawable> {

    @NonNull
    public final AnchoredDrawableDecoder decoder;

    public AnchoredDrawableSourceDecoder(@NonNull AnchoredDrawableDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull ImageData source, @NonNull Options options) {
        // Format support is left wholly to the wrapped decoder; Glide's options are not consulted
        // here.
        return decoder.handles(source);
    }

    @Override
    public Resource<AnchoredDrawable> decode(@NonNull ImageData source, int width, int height, @NonNull Options options)
            throws IOException {
        AnchoredDrawable drawable = decoder.decode(source, width, height, options);
        // A null drawable becomes a null resource rather than a wrapper around nothing.
        return drawable != null ? new AnchoredDrawableResource(drawable) : null;
    }
}
