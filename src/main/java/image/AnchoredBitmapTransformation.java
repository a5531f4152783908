/*
 * Writes an anchored bitmap as a header and then the image. The header is an int marker and a
 * presence flag, followed by the anchor's x and y floats when there is one. A reader must take the
 * fields in exactly this order.
 */
package image;

import androidx.annotation.NonNull;

import com.cytadex.core.image.glide.utils.GlideDataHelper;
import com.cytadex.core.model.image.Anchor;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredTransformation;

/**
 * Writes the anchor header, then the bitmap through the given bitmap writer.
 */
public final class AnchoredBitmapTransformation implements AnchoredTransformation {

    @NonNull
    public final BitmapPoolTransformation bitmapWriter;

    public AnchoredBitmapTransformation(@NonNull BitmapPoolTransformation bitmapWriter) {
        this.bitmapWriter = bitmapWriter;
    }

    @Override
    public void write(@NonNull AnchoredBitmap image, @NonNull OutputStream out) throws IOException {
        DataOutputStream header = new DataOutputStream(out);
        header.writeInt(GlideDataHelper.ANCHOR_HEADER);
        Anchor anchor = image.getAnchor();
        // One byte; when it is false, no floats follow it.
        header.writeBoolean(anchor != null);
        if (anchor != null) {
            header.writeFloat(anchor.getX());
            header.writeFloat(anchor.getY());
        }
        // Flushed so the header bytes reach out before the bitmap writer writes to the same stream
        // and closes it.
        header.flush();
        bitmapWriter.write(image.getBitmap(), out);
    }
}
