package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one non-null object; the matching {@link ObjectReader} reads it back. */
public interface ContainerTypes<T> {
    /** A string; the same coder as {@link Serializer#STRING}. */
    ContainerTypes<String> STRING = Serializer.STRING;

    void write(@NonNull T object, DataWriter writer) throws IOException;
}
