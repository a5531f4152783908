/*
 * Wraps a SparseArray of ImageRef values keyed by int and supplies a serializer for it that
 * accepts only version 0. The nested coder reads the array with one ImageTypeCoder and writes it
 * with another, and the two are passed in independently.
 */
package app.image2;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.image.model.ImageRef;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ImageTypeCoder;
import app.serialization.VersionedSerializer;

/**
 * Holds image references keyed by int.
 */
public final class SparseArrayIterable
{
    @NonNull
    public final SparseArray<ImageRef> imageRefs;

    public SparseArrayIterable(@NonNull SparseArray<ImageRef> imageRefs, boolean copyIt)
    {
        // Rejects a null array before any copy is attempted.
        Preconditions2.checkNotNull(imageRefs, "imageRefs");
        // When copyIt is true, the array is cloned so that later puts or removes on the caller's
        // array don't show up here; otherwise both share one array.
        this.imageRefs = copyIt ? imageRefs.clone() : imageRefs;
    }

    public SparseArrayIterable()
    {
        // Always throws a NullPointerException, so usable instances come only from the
        // two-argument constructor.
        throw null;
    }

    public static final class ImageSetRefCoder extends VersionedSerializer<SparseArrayIterable>
    {
        @NonNull
        public final ImageTypeCoder readCoder;
        @NonNull
        public final ImageTypeCoder writeCoder;

        /** Serializer that reads with one coder and writes with the other. */
        public ImageSetRefCoder(@NonNull ImageTypeCoder readCoder, @NonNull ImageTypeCoder writeCoder)
        {
            super(0, SparseArrayIterable.class);
            this.readCoder = readCoder;
            this.writeCoder = writeCoder;
        }

        @Override
        public final boolean isSupportedVersion(int version)
        {
            // Only version 0 is accepted, matching the 0 passed to the superclass.
            return version == 0;
        }

        @NonNull
        @Override
        public final SparseArrayIterable readBody(DataReader in, int version) throws IOException
        {
            SparseArray<ImageRef> array = in.readSparseArray(readCoder);
            // Wraps the array just read without cloning it.
            return new SparseArrayIterable(array, false);
        }

        @Override
        public final void writeBody(@NonNull SparseArrayIterable value, DataWriter out) throws IOException
        {
            // Uses writeCoder, not readCoder, so the output encoding depends only on the coder
            // supplied for writing.
            out.writeSparseArray(value.imageRefs, writeCoder);
        }
    }
}
