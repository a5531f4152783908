package app.image.anchored;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an {@link AnchoredBitmap} (its anchor and its pixels) to a stream, in the form
 * GlideDataHelper.decodeStream reads back.
 */
public interface AnchoredTransformation {

    void write(@NonNull AnchoredBitmap image, @NonNull OutputStream out) throws IOException;
}
