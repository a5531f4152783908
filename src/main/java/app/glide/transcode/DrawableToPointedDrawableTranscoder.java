/*
 * Pairs a drawable from a drawable-resource image with its anchor point as a pointed drawable
 * resource, and returns null when the image option is missing, the image is of another type, or
 * the handle holds no drawable.
 */
package app.glide.transcode;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.codec.Options;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import handle.ResourceHandle;

import options.ImageOptions;

import pointed.PointedDrawable;
import pointed.PointedDrawableResource;

import transcoder.Transcoder;

public final class DrawableToPointedDrawableTranscoder implements Transcoder<Drawable, PointedDrawable> {

    @Nullable
    @Override
    public ResourceHandle<PointedDrawable> transcode(@NonNull final ResourceHandle<Drawable> resource, @NonNull final Options options) {
        Image image = options.get(ImageOptions.IMAGE);
        if (image == null || !"DrawableResourceImage".equals(image.type)) {
            return null;
        }

        // The anchor is looked up by the image source narrowed to int, before the drawable is
        // checked for null.
        PointF anchor = ImageCoders.getInstance().anchors.get((int) image.source);
        Drawable drawable = resource.get();

        if (drawable == null) {
            return null;
        }

        PointedDrawable pointedDrawable = new PointedDrawable(drawable, anchor);
        return new PointedDrawableResource(pointedDrawable);
    }
}
