/*
 * Acts as a Glide ResourceTranscoder from an AnchoredBitmap resource to an AnchoredDrawable
 * resource, keeping the anchor that the bitmap-only transcoders drop. transcode puts the incoming
 * resource, the AnchoredDrawable class and one shared converter into an Endpoint. The converter,
 * built once from the constructor's Resources, wraps the bitmap in a BitmapDrawable and pairs it
 * with the original anchor.
 */
package drawable.resource;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ThrowingConverter;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredDrawable;
import app.image.anchored.Endpoint;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns an AnchoredBitmap resource into an AnchoredDrawable resource.
 */
public final class DrawablePairLoader
    implements ResourceTranscoder<AnchoredBitmap, AnchoredDrawable> {

    @NonNull
    public final DrawablePairConverter converter;

    public DrawablePairLoader(@NonNull Resources resources) {
        converter = new DrawablePairConverter(resources);
    }

    @Nullable
    @Override
    public Resource<AnchoredDrawable> transcode(@NonNull Resource<AnchoredBitmap> resource, @NonNull Options options) {
        // A null input gives a null result instead of an Endpoint.
        if (resource == null) {
            return null;
        }
        return new Endpoint<>(resource, AnchoredDrawable.class, converter);
    }

    public static final class DrawablePairConverter
        implements ThrowingConverter<AnchoredBitmap, AnchoredDrawable, RuntimeException> {

        @NonNull
        public final Resources resources;

        public DrawablePairConverter(@NonNull Resources resources) {
            this.resources = resources;
        }

        @Override
        public AnchoredDrawable convert(@NonNull AnchoredBitmap anchoredBitmap) {
            // Each call makes a new BitmapDrawable around the bitmap from getBitmap and keeps the
            // anchor from getAnchor.
            return new AnchoredDrawable(new BitmapDrawable(resources, anchoredBitmap.getBitmap()), anchoredBitmap.getAnchor());
        }
    }
}
