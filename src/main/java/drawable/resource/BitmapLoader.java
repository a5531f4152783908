package drawable.resource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.ticketing.wallet.ButtonConfigCallback;

import ga.e_2;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.Endpoint;

import u9.k_2;

/**
 * Extracts the Bitmap from an AnchoredBitmap resource.
 */
public final class BitmapLoader
    implements e_2<AnchoredBitmap, Bitmap> {

    @Nullable
    @Override
    public k_2<Bitmap> a(@NonNull k_2<AnchoredBitmap> anchored, @NonNull s9.e_2 options) {
        // The converter is built before the null check, so it is created even when null is
        // returned.
        ButtonConfigCallback converter = new ButtonConfigCallback(11);
        // A null input gives a null result rather than a wrapper.
        if (anchored == null) {
            return null;
        }
        return new Endpoint<>(anchored, Bitmap.class, converter);
    }
}
