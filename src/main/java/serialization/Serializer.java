package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes and reads back one kind of value; encode and decode are the same steps under other names. */
public interface Serializer<T> extends ValueWriter<T>, ValueReader<T> {
    default void encode(@NonNull T object, @NonNull DataOutput out) throws IOException {
        write(object, out);
    }

    default void serialize(@NonNull T object, @NonNull DataOutput out) throws IOException {
        write(object, out);
    }

    default T decode(@NonNull Reader in) throws IOException {
        return read(in);
    }
}
