/*
 * Transforms a BitmapIcon by running its bitmap through the decoration and recomputing the anchor
 * as fractions of the new size. A requested size of Integer.MIN_VALUE is replaced by the source
 * bitmap's own size before the decoration runs. The original resource is returned when both the
 * bitmap and the anchor come out unchanged; otherwise the new bitmap and anchor are wrapped in a
 * fresh resource. The cast in transform means a subclass must be an AnchoredBitmapTransform.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import decoders.AnchoredBitmapResource;
import decoders.BitmapIcon;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import static app.util.MiscUtils.equalsNullSafe;

public abstract class AnchoredTransformation implements Transformation<BitmapIcon> {

    @NonNull
    @Override
    public Resource<BitmapIcon> transform(@NonNull Context context, @NonNull Resource<BitmapIcon> in, int outWidth, int outHeight) {
        // The pool from the Glide singleton supplies the output bitmap and also backs the
        // BitmapResource wrapping it.
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        BitmapIcon iconIn = in.get();

        Bitmap inBitmap = iconIn.bitmap;
        // Integer.MIN_VALUE requests the original size
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = inBitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = inBitmap.getHeight();
        }

        Bitmap outBitmap = ((AnchoredBitmapTransform) this).decoration.transform(pool, inBitmap, outWidth, outHeight);

        PointF iconAnchor = iconIn.anchor;
        PointF outAnchor;
        if (iconAnchor != null) {
            int inWidth = inBitmap.getWidth(),
                    inHeight = inBitmap.getHeight(),
                    outBitmapWidth = outBitmap.getWidth(),
                    outBitmapHeight = outBitmap.getHeight();
            // The decoration adds room above the bitmap, so the anchor moves down by that height
            outAnchor = new PointF(inWidth * iconAnchor.x / outBitmapWidth,
                    (inHeight * iconAnchor.y + (outBitmapHeight - inHeight)) / outBitmapHeight);
        } else {
            outAnchor = null;
        }

        // In that case no new resource is created and the input resource is handed back unchanged.
        if (inBitmap.equals(outBitmap) && equalsNullSafe(iconAnchor, outAnchor)) {
            return in;
        }

        return AnchoredBitmapResource.create(BitmapResource.obtain(outBitmap, pool), outAnchor);
    }
}
