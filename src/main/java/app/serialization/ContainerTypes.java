package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one non-null object; the matching {@link ObjectReader} reads it back. */
public interface ContainerTypes<T> {
    void write(@NonNull T object, DataWriter writer) throws IOException;
}
