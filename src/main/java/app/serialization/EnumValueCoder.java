package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Codes each value of an enum by its position among the values given here, so that order is part
 * of the stored format: new values go at the end.
 */
public final class EnumValueCoder<E extends Enum<E>> implements EnumCoder<E>, Serializer<E> {
    @NonNull
    public final Class<E> enumClass;
    private final E[] values;

    @SafeVarargs
    public EnumValueCoder(@NonNull Class<E> enumClass, @NonNull E... values) {
        this.enumClass = enumClass;
        this.values = values;
    }

    @Override
    public short encode(E value) {
        for (short i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        throw new IllegalArgumentException(value + " has no code in " + enumClass.getName());
    }

    @Override
    public E decode(short code) {
        if (code < 0 || code >= values.length) {
            throw new IllegalArgumentException("Code " + code + " is no value of " + enumClass.getName());
        }
        return values[code];
    }

    @Override
    public void write(@NonNull E object, DataWriter writer) throws IOException {
        writer.writeShort(encode(object));
    }

    @Override
    public E read(DataReader reader) throws IOException {
        return decode(reader.readShort());
    }
}
