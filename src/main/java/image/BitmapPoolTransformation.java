package image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.BufferedOutputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses a bitmap to a stream through a buffer from the array pool: PNG when it has alpha,
 * JPEG otherwise. The stream is closed afterwards.
 */
public final class BitmapPoolTransformation {

    @NonNull
    public final ArrayPool arrayPool;

    public BitmapPoolTransformation(@NonNull ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    public void write(@NonNull Bitmap bitmap, @NonNull OutputStream out) throws IOException {
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        BufferedOutputStream buffered = new BufferedOutputStream(out, arrayPool);
        try {
            if (!bitmap.compress(format, 90, buffered)) {
                throw new IOException("Bitmap not compressed");
            }
        } finally {
            // Returns the buffer to the pool; this closes the stream it writes to.
            buffered.close();
        }
    }
}
