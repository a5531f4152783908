/*
 * Copies a bitmap onto a same-size ARGB_8888 bitmap from the pool and draws a circle outline over
 * it. The circle is centred, and its diameter equals the shorter side. The requested output size
 * is ignored; the result always matches the source dimensions. Two instances are equal, hash alike
 * and share cache keys exactly when their stroke colour and stroke width match.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import hashing.DigestHelper;

import java.security.MessageDigest;

import static app.hashing.HashUtils.hashInts;

public final class CircleStrokeBitmapTransform extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.cytadex.image.transformation.CircleStrokeBitmapTransformation"
            .getBytes(com.bumptech.glide.load.Key.CHARSET);

    @NonNull
    public final Paint fillPaint;

    @NonNull
    public final Paint strokePaint;

    public CircleStrokeBitmapTransform(int color, int strokeWidth) {
        // fillPaint only copies the source pixels, with anti-aliasing; all stroke settings live on
        // strokePaint.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        // The int width is stored as a float, so both the cache key and the hash read it back
        // through floatToIntBits.
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        DigestHelper.updateInt(messageDigest, strokePaint.getColor());
        // The width goes in as its float bit pattern, the same form hashCode uses.
        DigestHelper.updateInt(messageDigest, Float.floatToIntBits(strokePaint.getStrokeWidth()));
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, fillPaint);
        // Example: a 120x80 source gives centre (60, 40) and radius 40. The stroke is centred on
        // the circle path, so half the stroke width falls past the top and bottom edges and is
        // clipped.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, strokePaint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CircleStrokeBitmapTransform)) return false;
        CircleStrokeBitmapTransform other = (CircleStrokeBitmapTransform) o;
        // Equality uses the same two values as the cache key, so equal transforms produce the same
        // cached result.
        return strokePaint.getColor() == other.strokePaint.getColor() &&
                strokePaint.getStrokeWidth() == other.strokePaint.getStrokeWidth();
    }

    @Override
    public int hashCode() {
        return hashInts(-1948941819, new int[]{strokePaint.getColor(),
                Float.floatToIntBits(strokePaint.getStrokeWidth())});
    }
}
