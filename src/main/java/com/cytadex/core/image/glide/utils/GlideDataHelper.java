package com.cytadex.core.image.glide.utils;

import androidx.annotation.NonNull;

import com.cytadex.core.model.image.Anchor;
import com.cytadex.core.model.image.ImageData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes {@link ImageData} as one file of Glide's disk cache: id, format, anchor (a
 * presence flag, then x and y) and the image bytes.
 */
public final class GlideDataHelper {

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
}
