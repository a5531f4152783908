/*
 * Acts as a Glide ResourceTranscoder that turns a resource holding an AnchoredBitmap into one
 * holding a BitmapDrawable. transcode puts the incoming resource, the BitmapDrawable class and one
 * shared converter into an Endpoint. The converter is built once from the constructor's Resources
 * and makes each drawable from the bitmap and those Resources.
 */
package drawable.resource;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ThrowingConverter;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.Endpoint;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns an AnchoredBitmap resource into a BitmapDrawable resource.
 */
public final class BitmapDrawableLoader
    implements ResourceTranscoder<AnchoredBitmap, BitmapDrawable> {

    @NonNull
    public final BitmapDrawableConverter converter;

    public BitmapDrawableLoader(@NonNull Resources resources) {
        converter = new BitmapDrawableConverter(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<AnchoredBitmap> resource, @NonNull Options options) {
        // A null input yields null rather than an Endpoint, despite the NonNull annotation.
        if (resource == null) {
            return null;
        }
        return new Endpoint<>(resource, BitmapDrawable.class, converter);
    }

    public static final class BitmapDrawableConverter
        implements ThrowingConverter<AnchoredBitmap, BitmapDrawable, RuntimeException> {

        @NonNull
        public final Resources resources;

        public BitmapDrawableConverter(Resources resources) {
            this.resources = resources;
        }

        @Override
        public BitmapDrawable convert(@NonNull AnchoredBitmap anchored) {
            // Only the bitmap is used; the anchor carried by the AnchoredBitmap is not passed on.
            return new BitmapDrawable(resources, anchored.getBitmap());
        }
    }
}
