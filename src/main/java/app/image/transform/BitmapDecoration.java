/*
 * Adds the star icon resource to the top right of a bitmap. The drawable and its resource Uri are
 * resolved once in the constructor. transform() enlarges the bitmap by half the icon's width and
 * height, draws the source shifted down by half the icon height, and then draws the icon in the
 * corner. When either the Uri or the drawable is missing, the input bitmap is returned as is.
 * Identity for caching and equality rests on the Uri alone.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.passportparking.mobile.transit.jta.R;

import hashing.DigestHelper;

import app.image.BitmapLoader;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

import static app.hashing.HashUtils.hashInts;
import static app.hashing.HashUtils.safeHashCode;
import static app.util.MiscUtils.equalsNullSafe;
import static app.util.PlatformData.getResourceUri;

public final class BitmapDecoration extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.cytadex.image.transformation.BitmapDecoration"
            .getBytes(com.bumptech.glide.load.Key.CHARSET);

    public final Uri iconUri;

    public final Drawable icon;

    public BitmapDecoration(@NonNull Context context) {
        Resources resources = context.getResources();
        iconUri = getResourceUri(resources, R.drawable.ic_star_16_favorite);
        Drawable drawable = BitmapLoader.getDrawable(context, R.drawable.ic_star_16_favorite);
        // A drawable without an intrinsic size reports -1, so it is dropped and every later
        // transform returns its input.
        if (drawable == null || drawable.getIntrinsicWidth() == -1
                || drawable.getIntrinsicHeight() == -1) {
            drawable = null;
        }
        this.icon = drawable;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // With no Uri, only the ID bytes reach the key.
        if (iconUri != null) {
            DigestHelper.updateString(messageDigest, iconUri.toString());
        }
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (iconUri == null) {
            return toTransform;
        }

        Drawable icon = this.icon;
        if (icon == null) {
            return toTransform;
        }

        int iconWidth = icon.getIntrinsicWidth(),
                iconHeight = icon.getIntrinsicHeight();
        // Zero or negative intrinsic sizes are also skipped, since they would give no room for the
        // icon.
        if (iconWidth <= 0 || iconHeight <= 0) {
            return toTransform;
        }

        // Example: a 100x80 bitmap with a 16x16 icon gives 108x88. The source is drawn at (0, 8)
        // and the icon at (92, 0)-(108, 16), covering source columns 92–99 and rows 8–15.
        int outW = toTransform.getWidth() + iconWidth / 2;
        int outH = toTransform.getHeight() + iconHeight / 2;

        // getConfig() can return null, so ARGB_8888 is used as the fallback.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() :
                Bitmap.Config.ARGB_8888;
        // The bitmap from Glide's pool has exactly the requested size and is cleared to
        // transparent. Areas outside the source and the icon stay see-through.
        Bitmap bitmap = pool.get(outW, outH, config);

        // This is the lock Glide's TransformationUtils holds while drawing on a canvas, so this
        // drawing is serialized with Glide's own.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(toTransform, 0, iconHeight / 2f, null);

            // Icon goes to the top right corner, overlapping the bitmap by half its size
            int left = outW - iconWidth;
            int right = outW;
            int top = 0;
            int bottom = top + iconHeight;
            icon.setBounds(left, top, right, bottom);
            icon.draw(canvas);

            // Detaches the canvas from the result before it is returned.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BitmapDecoration)) return false;
        BitmapDecoration other = (BitmapDecoration) obj;
        // Only the Uri is compared, not the drawable, which keeps equals in line with the cache
        // key and hashCode.
        return equalsNullSafe(iconUri, other.iconUri);
    }

    @Override
    public int hashCode() {
        return hashInts(-1807245852, safeHashCode(iconUri));
    }
}
