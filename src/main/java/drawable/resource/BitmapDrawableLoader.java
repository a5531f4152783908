package drawable.resource;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ThrowingConverter;

import ga.e_2;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.Endpoint;

import u9.k_2;

/**
 * Turns an AnchoredBitmap resource into a BitmapDrawable resource.
 */
public final class BitmapDrawableLoader
    implements e_2<AnchoredBitmap, BitmapDrawable> {

    @NonNull
    public final BitmapDrawableConverter converter;

    public BitmapDrawableLoader(@NonNull Resources resources) {
        converter = new BitmapDrawableConverter(resources);
    }

    @Nullable
    @Override
    public k_2<BitmapDrawable> a(@NonNull k_2<AnchoredBitmap> resource, @NonNull s9.e_2 options) {
        // A null resource yields null instead of a wrapper, despite the non-null annotation.
        if (resource == null) {
            return null;
        }
        // The resulting drawable keeps the bitmap but drops its anchor.
        return new Endpoint<>(resource, BitmapDrawable.class, converter);
    }

    /**
     * Creates a fresh BitmapDrawable per call, sharing the underlying bitmap with the source.
     */
    public static final class BitmapDrawableConverter
        implements ThrowingConverter<AnchoredBitmap, BitmapDrawable> {

        @NonNull
        public final Resources resources;

        public BitmapDrawableConverter(Resources resources) {
            this.resources = resources;
        }

        @Override
        public BitmapDrawable convert(@NonNull AnchoredBitmap anchored) {
            return new BitmapDrawable(resources, anchored.bitmap);
        }
    }
}
