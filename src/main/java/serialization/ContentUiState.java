package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Codes one of a fixed set of instances (such as the line text delimiters) by its position in
 * the array given here, written as a short; the order is part of the stored format.
 */
public class ContentUiState<T> implements Serializer<T> {
    private final Object[] values;

    public ContentUiState(@NonNull T[] values) {
        this.values = values.clone();
    }

    @Override
    public void write(@NonNull T object, @NonNull DataOutput out) throws IOException {
        for (short i = 0; i < values.length; i++) {
            if (values[i] == object) {
                out.writeShort(i);
                return;
            }
        }
        throw new IllegalArgumentException(object + " is not one of the coded instances");
    }

    @Override
    @SuppressWarnings("unchecked")
    public T read(@NonNull Reader in) throws IOException {
        short code = in.readShort();
        if (code < 0 || code >= values.length) {
            throw new IOException("Code " + code + " names no coded instance");
        }
        return (T) values[code];
    }
}
