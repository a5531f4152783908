package model;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.Serializer;

import com.cytadex.image.model.ImageRef;

import java.io.IOException;

/**
 * Image references by index (such as one image a zoom level).
 */
public final class ImageSetRef {

    @NonNull
    public final SparseArray<ImageRef> refs;

    /**
     * @param adopt true to keep the given array itself, false to keep a copy of it
     */
    public ImageSetRef(@NonNull SparseArray<ImageRef> refs, boolean adopt) {
        this.refs = adopt ? refs : refs.clone();
    }

    /** Writes and reads a set with the given reference writer and reader. */
    public static final class ImageSetRefCoder implements Serializer<ImageSetRef> {

        @NonNull
        private final ContainerTypes<ImageRef> refWriter;

        @NonNull
        private final ObjectReader<? extends ImageRef> refReader;

        public ImageSetRefCoder(@NonNull ContainerTypes<ImageRef> refWriter, @NonNull ObjectReader<? extends ImageRef> refReader) {
            this.refWriter = refWriter;
            this.refReader = refReader;
        }

        @Override
        public void write(@NonNull ImageSetRef set, DataWriter writer) throws IOException {
            writer.writeSparseArray(set.refs, refWriter);
        }

        @Override
        public ImageSetRef read(DataReader reader) throws IOException {
            SparseArray<ImageRef> refs = reader.readSparseArray(refReader);
            return new ImageSetRef(refs, true);
        }
    }
}
