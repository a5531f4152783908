/*
 * Adapts a bitmap icon handle into a pointed drawable handle by wrapping it in a ConvertedResource
 * with a converter that builds a BitmapDrawable from the icon's bitmap and pairs it with the
 * icon's anchor.
 */
package app.glide.transcode;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.codec.Options;
import app.collections3.ThrowingFunction;

import conversion.ConvertedResource;

import handle.ResourceHandle;

import decoders.BitmapIcon;

import pointed.PointedDrawable;

import transcoder.Transcoder;

public final class ResourceToPointedDrawableTranscoder implements Transcoder<BitmapIcon, PointedDrawable> {

    @NonNull
    public final PointedDrawableConverter converter;

    public ResourceToPointedDrawableTranscoder(@NonNull Resources resources) {
        converter = new PointedDrawableConverter(resources);
    }

    @Nullable
    @Override
    public ResourceHandle<PointedDrawable> transcode(@NonNull final ResourceHandle<BitmapIcon> resource, @NonNull final Options options) {
        // A null handle gives null; otherwise the source handle and the converter are passed on,
        // and no drawable is built in this method.
        return resource == null ? null : new ConvertedResource<>(resource, PointedDrawable.class, converter);
    }

    public static final class PointedDrawableConverter implements ThrowingFunction {

        @NonNull
        public final Resources resources;

        public PointedDrawableConverter(@NonNull Resources resources) {
            this.resources = resources;
        }

        @Override
        public Object convert(Object o)
                throws Exception {
            BitmapIcon icon = (BitmapIcon) o;
            // The anchor is taken from the icon itself, unlike the drawable transcoders, which
            // look it up in the image coders' anchor table.
            return new PointedDrawable(new BitmapDrawable(resources, icon.bitmap), icon.anchor);
        }
    }
}
