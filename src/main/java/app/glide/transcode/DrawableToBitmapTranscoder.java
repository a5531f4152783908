/*
 * Turns a drawable that came from a drawable-resource image into an anchored bitmap resource, and
 * returns null for any other image. A BitmapDrawable contributes its own bitmap, wrapped with a
 * non-recycling pool so that bitmap is not handed back to the shared pool. Other non-animated
 * drawables are drawn into a bitmap taken from the pool, which is wrapped with that pool. The
 * anchor comes from the image coders' anchor table, indexed by the image source.
 */
package app.glide.transcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.codec.Options;

import app.util.Preconditions2;

import bitmaps.PooledBitmapResource;
import bitmaps.TripPlanFlag;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import conversion.NonRecyclingPool;

import handle.ResourceHandle;

import decoders.AnchoredBitmapResource;
import decoders.BitmapIcon;

import java.util.concurrent.locks.Lock;

import logging.Logger2;

import options.ImageOptions;

import pool.BitmapPool;

import transcoder.Transcoder;

public final class DrawableToBitmapTranscoder implements Transcoder<Drawable, BitmapIcon> {

    @NonNull
    public final BitmapPool bitmapPool;

    public DrawableToBitmapTranscoder(@NonNull BitmapPool bitmapPool) {
        Preconditions2.checkNotNull(bitmapPool, "bitmapPool");
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public ResourceHandle<BitmapIcon> transcode(@NonNull final ResourceHandle<Drawable> resource, @NonNull final Options options) {

        Image image = options.get(ImageOptions.IMAGE);
        if (image == null || !"DrawableResourceImage".equals(image.type)) {
            return null;
        }

        // getCurrent picks the drawable currently shown, so for a container drawable such as a
        // state list the selected child is converted.
        Drawable drawable = resource.get().getCurrent();

        // Only bitmaps that did not come from the drawable itself go back to the pool.
        boolean recycle = false;
        Bitmap result = null;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else if (!(drawable instanceof Animatable)) {

            if (drawable.getIntrinsicWidth() <= 0) {
                Logger2.warn("DrawableToBitmapConverter", "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
            } else if (drawable.getIntrinsicHeight() <= 0) {
                Logger2.warn("DrawableToBitmapConverter", "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
            } else {
                // Both sizes are positive at this point, so the bitmap matches the intrinsic size:
                // a 48 by 32 drawable gets a 48 by 32 ARGB_8888 bitmap and bounds 0, 0, 48, 32.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Integer.MIN_VALUE;
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Integer.MIN_VALUE;
                // Taking the bitmap from the pool and drawing happen under one shared static lock,
                // so concurrent transcodes draw one at a time.
                Lock lock = TripPlanFlag.DRAW_LOCK;
                lock.lock();
                result = bitmapPool.obtain(width, height, Bitmap.Config.ARGB_8888);

                try {
                    Canvas canvas = new Canvas(result);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas);
                    // Detaches the bitmap from the canvas once drawing is done.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            }
            recycle = true;
        }

        final PooledBitmapResource delegate = PooledBitmapResource.wrap(result, recycle ? bitmapPool : NonRecyclingPool.INSTANCE);
        return AnchoredBitmapResource.create(delegate, ImageCoders.getInstance().anchors.get((int) image.source));
    }
}
