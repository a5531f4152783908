package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Helper to use when implementing a versioned object writer.
 *
 * @param <T> the type of object to write.
 */
public abstract class VersionedWriter<T> implements ContainerTypes<T> {

    /**
     * Write a version of an object to the {@link DataWriter}.
     *
     * @param object the object to write.
     * @param writer the stream to write the data to.
     * @throws IOException if the object could not be written to the stream.
     */
    public abstract void writeBody(T object, DataWriter writer) throws IOException;

    /**
     * This value is written ahead of every body, so readers must accept it in isSupportedVersion.
     */
    public final int version;

    /**
     * @param version the version that is being written.
     */
    public VersionedWriter(int version) {
        this.version = version;
    }

    @Override
    public final void write(@NonNull T object, DataWriter writer) throws IOException {
        // The version is written before the body, in the layout that VersionedReader.read expects.
        writer.writeInt(version);

        writeBody(object, writer);
    }
}
