package app.image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Gives the MVF layers the scratch bitmaps they draw into off screen (to sample an image's colours).
 */
public interface BitmapDrawer {

    @NonNull
    default Bitmap obtainMutableBitmap(int width, int height, @NonNull Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
