/*
 * Glide encoder that writes AnchoredBitmaps to the disk cache through
 * GlideDataHelper.encodeToFile, handing it the AnchoredTransformation given at construction.
 */
package app.image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.cytadex.core.image.glide.utils.GlideDataHelper;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredTransformation;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;

public final class TransformedImageEncoder implements ResourceEncoder<AnchoredBitmap> {

    @NonNull
    public final AnchoredTransformation transformation;

    public TransformedImageEncoder(@NonNull AnchoredTransformation transformation) {
        this.transformation = transformation;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        // TRANSFORMED tells Glide to cache the resource after transformation rather than the
        // source data.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean encode(@NonNull Resource<AnchoredBitmap> data, @NonNull File file, @NonNull Options options) {
        // The boolean from encodeToFile is returned as is, and Glide treats false as a failed
        // write.
        return GlideDataHelper.encodeToFile(file, data.get(), transformation);
    }
}
