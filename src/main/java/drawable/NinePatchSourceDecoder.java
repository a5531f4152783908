/*
 * Lets Glide decode nine-patch image data through the shared anchored drawable decoder, keeping
 * only the inner drawable. handles checks the format, and decode runs the shared decoder and then
 * narrows its anchored result to a nine-patch resource.
 */
package drawable;

import android.graphics.drawable.NinePatchDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.cytadex.core.model.image.ImageData;

import java.io.IOException;

import app.image.anchored.AnchoredDrawable;
import app.image.anchored.ResourceMappingKt;
import app.image.decoder.AnchoredDrawableResource;
import image.AnchoredDrawableDecoder;

/**
 * Glide decoder of nine-patch {@link ImageData} to a {@link NinePatchDrawable}, through the shared
 * {@link AnchoredDrawableDecoder}; the anchor is dropped.
 */
public final class NinePatchSourceDecoder implements ResourceDecoder<ImageData, NinePatchDrawable> {

    @NonNull
    public final AnchoredDrawableDecoder decoder;

    public NinePatchSourceDecoder(@NonNull AnchoredDrawableDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull ImageData source, @NonNull Options options) {
        // Only the declared format is checked, so a nine-patch source is claimed before decoding
        // shows what drawable it yields.
        return source.getFormat() == ImageData.Format.NINE_PATCH;
    }

    @Override
    public Resource<NinePatchDrawable> decode(@NonNull ImageData source, int width, int height, @NonNull Options options)
            throws IOException {
        AnchoredDrawable drawable = decoder.decode(source, width, height, options);
        // The decoder may return null, or a drawable that is not a nine-patch. Both cases return
        // null, which also keeps the cast below from failing.
        if (drawable == null || !(drawable.getDrawable() instanceof NinePatchDrawable)) {
            return null;
        }
        // The anchored resource is mapped through a function that takes its inner drawable, so
        // Glide receives a resource typed as the nine-patch.
        return ResourceMappingKt.map(new AnchoredDrawableResource(drawable),
                anchored -> (NinePatchDrawable) anchored.getDrawable());
    }
}
