/*
 * Holds a decoded Bitmap together with an anchor point; the bitmap is checked as non-null at
 * construction, while the anchor may be null.
 */
package decoders;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.Preconditions2;

/**
 * An immutable class that holds a {@link Bitmap} and an anchor point.
 */
public final class BitmapIcon {

    @NonNull
    public final Bitmap bitmap;
    /**
     * Nullable; a null anchor prints as null in toString.
     */
    public final PointF anchor;

    public BitmapIcon(@NonNull Bitmap bitmap, PointF anchor) {
        Preconditions2.checkNotNull(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.anchor = anchor;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the dimensions and anchor are printed, never pixel data.
        final Bitmap bitmap = this.bitmap;
        return "AnchoredBitmap{" +
                "w=" + bitmap.getWidth() +
                ", h=" + bitmap.getHeight() +
                ", anchor=" + anchor +
                '}';
    }
}
