package app.serialization;

import androidx.annotation.NonNull;

import com.cytadex.commons.io.serialization.UnsupportedVersionException;

import java.io.IOException;

/**
 * Helper to use when implementing a versioned object serializer.
 *
 * @param <T> the type of object to read/write.
 */
public abstract class VersionedSerializer<T> implements Serializer<T> {

    @NonNull
    public final String className;
    public final int version;

    /**
     * The class name is used only in the UnsupportedVersionException message.
     */
    public VersionedSerializer(int version, @NonNull Class<?> clazz) {
        className = clazz.getName();
        this.version = version;
    }

    /**
     * Read a version of an object from the {@link DataReader}.
     *
     * @param reader the stream to read the data from.
     * @param version the format version of the data within the stream.
     * @return the read object.
     * @throws IOException if the object could not be read from the stream.
     */
    @NonNull
    public abstract T readBody(DataReader reader, int version) throws IOException;

    /**
     * Write a version of an object to the {@link DataWriter}.
     *
     * @param t the object to write.
     * @param writer the stream to write the data to.
     * @throws IOException if the object could not be written to the stream.
     */
    public abstract void writeBody(@NonNull T t, DataWriter writer) throws IOException;

    /**
     * Check if the given version is supported by this reader to read a serialized object of the given type.
     *
     * @param requestedVersion the version to check.
     * @return true if the version can be read, false otherwise.
     */
    public abstract boolean isSupportedVersion(int requestedVersion);

    @NonNull
    @Override
    public final T read(DataReader reader) throws IOException {
        int requestedVersion = reader.readInt();

        // An unsupported version stops reading before the body, leaving the body bytes unconsumed
        // in the stream.
        if (!isSupportedVersion(requestedVersion)) {
            throw new UnsupportedVersionException(className, requestedVersion);
        }

        // readBody receives the version found in the stream, which may differ from this
        // serializer's own version field, so older formats can be decoded.
        return readBody(reader, requestedVersion);
    }

    @Override
    public final void write(@NonNull T t, DataWriter writer) throws IOException {
        // The version int always precedes the body; read() consumes it first and passes it to
        // readBody.
        writer.writeInt(version);

        writeBody(t, writer);
    }
}
