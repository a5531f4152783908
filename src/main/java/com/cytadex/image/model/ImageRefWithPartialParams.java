/*
 * Wraps an inner image reference with a parameter array fixed ahead of time. asImage fills the
 * inner reference with that array, while withParams passes its own arguments straight through. The
 * nested coder writes and reads the inner reference through a delegate coder and then the array,
 * in that order.
 */
package com.cytadex.image.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ImageTypeCoder;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * An image reference with the parameters known so far; an image made from it without further
 * parameters uses these.
 */
public final class ImageRefWithPartialParams extends ImageRef {

    @NonNull
    public final ImageRef imageRef;

    @Nullable
    public final String[] params;

    public ImageRefWithPartialParams(@NonNull ImageRef imageRef, @Nullable String[] params) {
        this.imageRef = imageRef;
        this.params = params;
    }

    @NonNull
    @Override
    public Image asImage() {
        // The stored array goes in as the whole vararg array, so a null params reaches the inner
        // reference as null.
        return imageRef.withParams(params);
    }

    @NonNull
    @Override
    public Image withParams(String... params) {
        // The given parameters replace the stored ones rather than being appended to them.
        return imageRef.withParams(params);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageRefWithPartialParams)) {
            return false;
        }
        ImageRefWithPartialParams other = (ImageRefWithPartialParams) o;
        // Equal when the inner references are equal and the parameter arrays match element by
        // element; two null arrays count as equal.
        return imageRef.equals(other.imageRef) && Arrays.equals(params, other.params);
    }

    @Override
    public int hashCode() {
        return 31 * imageRef.hashCode() + Arrays.hashCode(params);
    }

    /**
     * Writes the inner reference through {@link #delegateCoder} (the reference table this coder
     * belongs to, set once that table is built), then the parameters.
     */
    public static final class PartialParamsImageRefCoder extends VersionedSerializer<ImageRefWithPartialParams> {

        /**
         * Must be set before readBody or writeBody runs, since both go through it.
         */
        public ImageTypeCoder<ImageRef> delegateCoder;

        public PartialParamsImageRefCoder(int version, @NonNull Class<?> type) {
            super(version, type);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 is read.
            return version == 0;
        }

        @NonNull
        @Override
        public ImageRefWithPartialParams readBody(DataReader reader, int version) throws IOException {
            // Reads in the same order writeBody writes: the inner reference first, then the array.
            ImageRef imageRef = delegateCoder.read(reader);
            return new ImageRefWithPartialParams(imageRef, reader.readStringArray());
        }

        @Override
        public void writeBody(@NonNull ImageRefWithPartialParams value, DataWriter writer) throws IOException {
            delegateCoder.write(value.imageRef, writer);
            writer.writeStringArray(value.params);
        }
    }
}
