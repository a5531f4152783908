package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import ba.e_2;

import decoders.AnchoredBitmapResource;
import decoders.BitmapIcon;

import app.codec.h_2;

import u9.k_2;

import static app.util.MiscUtils.equalsNullSafe;

/**
 * Decorates the bitmap and recomputes the fractional anchor so the same point of the original
 * picture stays anchored.
 */
public abstract class AnchoredTransformation implements h_2<BitmapIcon> {

    @NonNull
    @Override
    public k_2<BitmapIcon> a(@NonNull Context context, @NonNull k_2<BitmapIcon> in, int outWidth, int outHeight) {
        v9.d_2 pool = com.bumptech.glide.b_2.a(context).b;
        BitmapIcon iconIn = in.get();

        Bitmap inBitmap = iconIn.bitmap;
        // Integer.MIN_VALUE requests the original size
        if (outWidth == Integer.MIN_VALUE) {
            // Integer.MIN_VALUE is replaced with the input's own dimension.
            outWidth = inBitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = inBitmap.getHeight();
        }

        // The cast means any subclass other than AnchoredBitmapTransform throws ClassCastException
        // here.
        Bitmap outBitmap = ((AnchoredBitmapTransform) this).decoration.c(pool, inBitmap, outWidth, outHeight);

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

        // When neither the bitmap nor the anchor changed, the incoming resource is returned as is.
        if (inBitmap.equals(outBitmap) && equalsNullSafe(iconAnchor, outAnchor)) {
            return in;
        }

        return AnchoredBitmapResource.create(e_2.b(outBitmap, pool), outAnchor);
    }
}
