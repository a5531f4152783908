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

    /** The value as {@link Reader#readNonNullObject} reads it, with no presence flag. */
    default T readNonNullObject(@NonNull Reader in) throws IOException {
        return in.readNonNullObject(this);
    }

    /** The value as {@link DataOutput#writeNonNullObject} writes it, with no presence flag. */
    default void writeNonNullObject(@NonNull T object, @NonNull DataOutput out) throws IOException {
        out.writeNonNullObject(object, this);
    }

    /** The same as {@link #writeNonNullObject}: a coder's version comes first, as it always does. */
    default void writeWithVersionHeader(@NonNull T object, @NonNull DataOutput out) throws IOException {
        out.writeNonNullObject(object, this);
    }
}
