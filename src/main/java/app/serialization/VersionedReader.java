package app.serialization;

import androidx.annotation.NonNull;

import com.cytadex.commons.io.serialization.UnsupportedVersionException;

import java.io.IOException;

/**
 * Helper to use when implementing a versioned object reader.
 *
 * @param <T> the type of object to read.
 */
public abstract class VersionedReader<T> implements ObjectReader<T> {

    /**
     * Read a version of an object from the {@link DataReader}.
     *
     * @param reader the stream to read the data from.
     * @param version the format version of the data within the stream.
     * @return the read object.
     * @throws IOException if the object could not be read from the stream.
     */
    public abstract T readBody(DataReader reader, int version) throws IOException;

    /**
     * Check if the given version is supported by this reader to read a serialized object of the given type.
     *
     * @param requestedVersion the version to check.
     * @return true if the version can be read, false otherwise.
     */
    public abstract boolean isSupportedVersion(int requestedVersion);

    @NonNull
    public final String className;

    /**
     * @param clazz the class of object handled by this reader.
     */
    public VersionedReader(Class<T> clazz) {
        className = clazz.getName();
    }

    @Override
    @NonNull
    public final T read(DataReader reader) throws IOException {
        // The leading int must come from a matching versioned writer; if the data has no version
        // prefix, the first body int would be read as the version.
        int requestedVersion = reader.readInt();

        if (!isSupportedVersion(requestedVersion)) {
            throw new UnsupportedVersionException(className, requestedVersion);
        }

        // The body is decoded according to the stream's version, not the current one.
        return readBody(reader, requestedVersion);
    }
}
