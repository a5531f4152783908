package com.cytadex.core.image.glide.utils;

import androidx.annotation.NonNull;

import com.cytadex.core.model.image.Anchor;
import com.cytadex.core.model.image.ImageData;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredTransformation;
import app.image.anchored.DownsamplerCallback;
import app.image.decode.AnchoredBitmapResource;

/**
 * Reads and writes {@link ImageData} as one file of Glide's disk cache: id, format, anchor (a
 * presence flag, then x and y) and the image bytes. Transformed anchored bitmaps are cached as an
 * anchor header (marker, flag, x, y) followed by the compressed bitmap.
 */
public final class GlideDataHelper {

    /** Marks a stream that starts with an anchor header. */
    public static final int ANCHOR_HEADER = 0x4D564143;

    private GlideDataHelper() {
    }

    /** Writes the data to the file; false when the file could not be written. */
    public static boolean writeImageData(@NonNull File file, @NonNull ImageData data) {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(data.getImageId());
            out.writeUTF(data.getFormat().name());
            Anchor anchor = data.getAnchor();
            out.writeBoolean(anchor != null);
            if (anchor != null) {
                out.writeFloat(anchor.getX());
                out.writeFloat(anchor.getY());
            }
            byte[] bytes = data.getData();
            out.writeInt(bytes.length);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads data that {@link #writeImageData} wrote. */
    @NonNull
    public static ImageData readImageData(@NonNull File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            String imageId = in.readUTF();
            ImageData.Format format = ImageData.Format.valueOf(in.readUTF());
            Anchor anchor = in.readBoolean() ? new Anchor(in.readFloat(), in.readFloat()) : null;
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new ImageData(imageId, format, bytes, anchor);
        } catch (IllegalArgumentException e) {
            throw new IOException("Not image data: " + file, e);
        }
    }

    /** Writes the anchored bitmap to the file; false when the file could not be written. */
    public static boolean encodeToFile(@NonNull File file, @NonNull AnchoredBitmap image,
                                       @NonNull AnchoredTransformation transformation) {
        try (OutputStream out = new FileOutputStream(file)) {
            transformation.write(image, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the anchor header when the stream starts with one, then decodes the bitmap with the
     * callback; a stream without the header is a plain bitmap with no anchor.
     */
    public static Resource<AnchoredBitmap> decodeStream(@NonNull InputStream data, @NonNull DownsamplerCallback callback)
            throws IOException {
        InputStream in = data.markSupported() ? data : new BufferedInputStream(data);
        in.mark(16);
        DataInputStream header = new DataInputStream(in);
        Anchor anchor = null;
        boolean anchored;
        try {
            anchored = header.readInt() == ANCHOR_HEADER;
        } catch (IOException e) {
            anchored = false;
        }
        if (anchored) {
            if (header.readBoolean()) {
                anchor = new Anchor(header.readFloat(), header.readFloat());
            }
        } else {
            in.reset();
        }
        Resource<Bitmap> bitmap = callback.decode(in);
        return bitmap != null ? new AnchoredBitmapResource(bitmap, anchor) : null;
    }
}
