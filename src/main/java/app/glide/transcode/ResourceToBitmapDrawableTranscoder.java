/*
 * Adapts a bitmap icon resource into a BitmapDrawable resource for Glide by pairing it with a
 * converter that builds the drawable from the icon's bitmap and the Resources given at
 * construction.
 */
package app.glide.transcode;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.cytadex.core.common.util.ThrowingConverter;

import app.image.anchored.Endpoint;

import com.bumptech.glide.load.engine.Resource;

import decoders.BitmapIcon;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ResourceToBitmapDrawableTranscoder implements ResourceTranscoder<BitmapIcon, BitmapDrawable> {

    @NonNull
    public final BitmapDrawableConverter converter;

    public ResourceToBitmapDrawableTranscoder(@NonNull Resources resources) {
        converter = new BitmapDrawableConverter(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull final Resource<BitmapIcon> resource, @NonNull final Options options) {
        // The original resource is passed to Endpoint with the target class and the converter; no
        // drawable is built in this method.
        return resource == null ? null : new Endpoint<>(resource, BitmapDrawable.class, converter);
    }

    public static final class BitmapDrawableConverter implements ThrowingConverter {

        @NonNull
        public final Resources resources;

        public BitmapDrawableConverter(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Object convert(Object o) throws Exception {
            BitmapIcon icon = (BitmapIcon) o;
            // Passing Resources lets BitmapDrawable take its target density from the display
            // metrics; the cast fails with ClassCastException for anything but a BitmapIcon.
            return new BitmapDrawable(resources, icon.bitmap);
        }
    }
}
