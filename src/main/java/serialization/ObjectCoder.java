package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Codes the values of an enum by their position among the values given here, written as a
 * short, so that order is part of the stored format: new values go at the end.
 */
public class ObjectCoder<E extends Enum<?>> implements Serializer<E> {
    @NonNull
    public final Class<?> type;
    private final Object[] values;

    public ObjectCoder(@NonNull Class<E> type, @NonNull E... values) {
        this.type = type;
        this.values = values.clone();
    }

    public ObjectCoder(@NonNull Class<?> type, @NonNull Object[] values) {
        this.type = type;
        this.values = values.clone();
    }

    public short encode(E value) {
        for (short i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        throw new IllegalArgumentException(value + " has no code in " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public E decode(short code) {
        if (code < 0 || code >= values.length) {
            throw new IllegalArgumentException("Code " + code + " is no value of " + type.getName());
        }
        return (E) values[code];
    }

    @Override
    public void write(@NonNull E object, @NonNull DataOutput out) throws IOException {
        out.writeShort(encode(object));
    }

    @Override
    public E read(@NonNull Reader in) throws IOException {
        return decode(in.readShort());
    }
}
