/*
 * Acts as a Glide ResourceTranscoder that exposes the Bitmap inside an AnchoredBitmap resource,
 * dropping its anchor. transcode pairs the incoming resource with a method-reference converter
 * calling getBitmap, inside an Endpoint typed to Bitmap.
 */
package drawable.resource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ThrowingConverter;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.Endpoint;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Extracts the Bitmap from an AnchoredBitmap resource.
 */
public final class BitmapLoader
    implements ResourceTranscoder<AnchoredBitmap, Bitmap> {

    @Nullable
    @Override
    public Resource<Bitmap> transcode(@NonNull Resource<AnchoredBitmap> anchored, @NonNull Options options) {
        ThrowingConverter<AnchoredBitmap, Bitmap, RuntimeException> converter = AnchoredBitmap::getBitmap;
        // A null input returns null, and the converter built above goes unused.
        if (anchored == null) {
            return null;
        }
        return new Endpoint<>(anchored, Bitmap.class, converter);
    }
}
