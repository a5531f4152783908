/*
 * Writes the BitmapIcon held by a decoded resource to a cache file through GlideDataHelper
 * together with the resourceTransformer. It reports the TRANSFORMED strategy, so Glide caches the
 * transformed result rather than the source data.
 */
package decoders;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.cytadex.image.glide.utils.GlideDataHelper;

import java.io.File;

import app.codec.Options;
import app.codec.StrategyEncoder;
import engine.Resource;
import transform.ResourceTransformer;

/**
 * Encodes the {@link BitmapIcon} of an {@link AnchoredBitmapResource} to a file.
 */
public final class AnchoredBitmapEncoder implements StrategyEncoder {

    @NonNull
    public final ResourceTransformer resourceTransformer;

    public AnchoredBitmapEncoder(@NonNull ResourceTransformer resourceTransformer) {
        this.resourceTransformer = resourceTransformer;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        // data must be a Resource whose get() returns a BitmapIcon; anything else fails the casts
        // with ClassCastException.
        return GlideDataHelper.encode(file, (BitmapIcon) ((Resource) data).get(), resourceTransformer);
    }
}
