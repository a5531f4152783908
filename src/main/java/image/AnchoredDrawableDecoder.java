/*
 * Turns stored image bytes into an anchored drawable for the image loader. handles says which
 * formats it accepts. decode branches on the format and returns null when the bytes cannot be
 * decoded. Otherwise it wraps the drawable with the data's anchor. Only the downsampler branch
 * uses width, height and options; the nine-patch branch decodes at the bitmap's own size.
 */
package image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.cytadex.core.model.image.ImageData;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.image.anchored.AnchoredDrawable;

/**
 * Decodes bitmap-file {@link ImageData} to an {@link AnchoredDrawable}: nine-patch data at full size
 * (scaling would break its stretch chunk) to a NinePatchDrawable, other bitmaps through the shared
 * downsampler to a BitmapDrawable. The data's anchor is kept.
 */
public final class AnchoredDrawableDecoder {

    @NonNull
    public final Resources resources;

    @NonNull
    public final BitmapPool bitmapPool;

    @NonNull
    public final Downsampler downsampler;

    public AnchoredDrawableDecoder(@NonNull Resources resources, @NonNull BitmapPool bitmapPool,
                                   @NonNull Downsampler downsampler) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
        this.downsampler = downsampler;
    }

    /**
     * True for nine-patch data and for built-in data; decode sends built-in data through the
     * downsampler branch.
     */
    public boolean handles(@NonNull ImageData data) {
        return data.getFormat() == ImageData.Format.NINE_PATCH || data.getFormat() == ImageData.Format.BUILT_IN;
    }

    @Nullable
    public AnchoredDrawable decode(@NonNull ImageData data, int width, int height, @NonNull Options options)
            throws IOException {
        byte[] bytes = data.getData();
        Drawable drawable;
        if (data.getFormat() == ImageData.Format.NINE_PATCH) {
            // BitmapFactory returns null for bytes it cannot decode, and decode then returns null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap with no valid nine-patch chunk is still drawn, as a plain BitmapDrawable.
            // The empty Rect gives the nine-patch zero padding.
            drawable = chunk != null && NinePatch.isNinePatchChunk(chunk)
                    ? new NinePatchDrawable(resources, bitmap, chunk, new Rect(), null)
                    : new BitmapDrawable(resources, bitmap);
        } else {
            // The downsampler scales to the requested width and height under the given options; a
            // null resource ends the decode with null.
            Resource<Bitmap> resource = downsampler.decode(new ByteArrayInputStream(bytes), width, height, options);
            if (resource == null) {
                return null;
            }
            drawable = new BitmapDrawable(resources, resource.get());
        }
        return new AnchoredDrawable(drawable, data.getAnchor());
    }
}
